/*
 * Binds NewFragment's recycler view and state layout from the inflated view, and sets them back to
 * null on unbind. findRequiredViewAsType throws, naming the field, if a view is missing or has the
 * wrong type. unbind runs once; a second call throws because target is already null.
 */
package com.norbevo.mitu.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbevo.mitu.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class NewFragment_ViewBinding implements Unbinder {
    private NewFragment target;

    public NewFragment_ViewBinding(NewFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mState = Utils.findRequiredViewAsType(source, R.id.state, "field 'mState'", StatefulLayout.class);
    }

    @Override
    public void unbind() {
        NewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mState = null;
    }
}
