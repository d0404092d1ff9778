/*
 * Binds six views of a ReleaseDynamicActivity to its fields and sends debounced clicks on cityBox
 * to its onViewClicked method. The constructor finds and casts each view under a root view and
 * attaches the single listener. unbind clears the fields, removes that listener and drops the
 * activity, and it may run only once.
 */
package com.norbevo.mitu.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevo.mitu.R;
import com.norbevo.mitu.view.IconFontTextView;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;

public class ReleaseDynamicActivity_ViewBinding implements Unbinder {
    private ReleaseDynamicActivity target;

    private View cityBoxView;

    /**
     * Uses the window's decor view as the root, so the content view must be set before this
     * binding is built.
     */
    public ReleaseDynamicActivity_ViewBinding(ReleaseDynamicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReleaseDynamicActivity_ViewBinding(final ReleaseDynamicActivity target, View source) {
        this.target = target;

        View view;
        target.inputText = Utils.findRequiredViewAsType(source, R.id.inputText, "field 'inputText'", MultiLineEditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.mTagFlowTag = Utils.findRequiredViewAsType(source, R.id.tagFlowTag, "field 'mTagFlowTag'", FlowTagLayout.class);
        target.mCityLeftIcon = Utils.findRequiredViewAsType(source, R.id.cityLeftIcon, "field 'mCityLeftIcon'", IconFontTextView.class);
        target.mCityName = Utils.findRequiredViewAsType(source, R.id.cityName, "field 'mCityName'", TextView.class);
        target.mCityRightIcon = Utils.findRequiredViewAsType(source, R.id.cityRightIcon, "field 'mCityRightIcon'", IconFontTextView.class);
        // cityBox gets no field on the activity; it is kept in cityBoxView only so unbind can
        // remove its listener.
        view = Utils.findRequiredView(source, R.id.cityBox, "method 'onViewClicked'");
        cityBoxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReleaseDynamicActivity target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputText = null;
        target.recyclerView = null;
        target.mTagFlowTag = null;
        target.mCityLeftIcon = null;
        target.mCityName = null;
        target.mCityRightIcon = null;

        cityBoxView.setOnClickListener(null);
        cityBoxView = null;
    }
}
