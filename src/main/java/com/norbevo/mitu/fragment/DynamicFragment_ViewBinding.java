/*
 * Binds DynamicFragment's views for ButterKnife: the constructor finds seven views by id, stores
 * six in the fragment's fields and gives the two buttons debounced listeners that both call
 * onViewClicked. unbind undoes this once, clearing fields and listeners; a second call throws
 * IllegalStateException because target is already null.
 */
package com.norbevo.mitu.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevo.mitu.R;
import com.norbevo.mitu.view.IconFontTextView;
import com.norbevo.mitu.view.StickyNavigationLayout;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;

public class DynamicFragment_ViewBinding implements Unbinder {
    private DynamicFragment target;

    /**
     * Kept so unbind can detach the click listeners; toReleasedynamic has no field in the
     * fragment, so this is its only stored reference.
     */
    private View toDynamicInteractionView;
    private View toReleasedynamicView;

    public DynamicFragment_ViewBinding(final DynamicFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type, so
        // layout mismatches fail at bind time.
        target.stickyNavigationLayout = Utils.findRequiredViewAsType(source, R.id.stickyNavigationLayout, "field 'stickyNavigationLayout'", StickyNavigationLayout.class);
        target.mHeader = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mHeader'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.toDynamicInteraction, "field 'mToDynamicInteraction' and method 'onViewClicked'");
        target.mToDynamicInteraction = Utils.castView(view, R.id.toDynamicInteraction, "field 'mToDynamicInteraction'", IconFontTextView.class);
        toDynamicInteractionView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a double tap opens a page only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", EasyIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.toReleasedynamic, "method 'onViewClicked'");
        toReleasedynamicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local before nulling the field, so the fields below can still be
        // cleared.
        DynamicFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stickyNavigationLayout = null;
        target.mHeader = null;
        target.mToDynamicInteraction = null;
        target.mIndicator = null;
        target.mViewPager = null;
        target.mRecyclerView = null;

        // Removing the listeners drops the anonymous classes that capture target.
        toDynamicInteractionView.setOnClickListener(null);
        toDynamicInteractionView = null;
        toReleasedynamicView.setOnClickListener(null);
        toReleasedynamicView = null;
    }
}
