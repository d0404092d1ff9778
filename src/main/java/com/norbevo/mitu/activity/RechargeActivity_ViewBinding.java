/*
 * Connects the balance text and product list views of the recharge screen to the activity's fields
 * and routes clicks on the submit-order button to its onClicked method. unbind clears the fields
 * and detaches the listener. It may run only once after construction.
 */
package com.norbevo.mitu.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevo.mitu.R;

public class RechargeActivity_ViewBinding implements Unbinder {
    private RechargeActivity target;

    private View submitOrderView;

    public RechargeActivity_ViewBinding(RechargeActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole window
        // content.
        this(target, target.getWindow().getDecorView());
    }

    public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
        this.target = target;

        target.mUserAssets = Utils.findRequiredViewAsType(source, R.id.userAssets, "field 'mUserAssets'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        // The submit-order button is bound only for its click and has no field. Its view is stored
        // so unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.submitOrder, "method 'onClicked'");
        submitOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RechargeActivity target = this.target;
        // A repeat unbind fails here, because the target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUserAssets = null;
        target.mRecyclerView = null;

        // Detaching the listener removes its reference to the activity, so the view no longer
        // keeps the activity alive.
        submitOrderView.setOnClickListener(null);
        submitOrderView = null;
    }
}
