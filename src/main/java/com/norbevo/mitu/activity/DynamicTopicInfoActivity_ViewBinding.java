/*
 * Fills DynamicTopicInfoActivity's annotated view fields from a root view and routes clicks on the
 * release button to onViewClicked through a debouncing listener. unbind reverses this exactly
 * once. The target field doubles as the flag that shows whether the bindings are still live.
 */
package com.norbevo.mitu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevo.mitu.R;
import com.norbevo.mitu.view.StickyNavigationLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class DynamicTopicInfoActivity_ViewBinding implements Unbinder {
  private DynamicTopicInfoActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View toReleasedynamicView;

  public DynamicTopicInfoActivity_ViewBinding(DynamicTopicInfoActivity target) {
    // Uses the activity's decor view as the search root, so the layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DynamicTopicInfoActivity_ViewBinding(final DynamicTopicInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type.
    target.stickyNavigationLayout = Utils.findRequiredViewAsType(source, R.id.stickyNavigationLayout, "field 'stickyNavigationLayout'", StickyNavigationLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.state, "field 'mState'", StatefulLayout.class);
    view = Utils.findRequiredView(source, R.id.toReleasedynamic, "method 'onViewClicked'");
    toReleasedynamicView = view;
    // The debouncing listener filters out rapid repeated taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicTopicInfoActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stickyNavigationLayout = null;
    target.img = null;
    target.name = null;
    target.count = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mState = null;

    // Removing the listener stops the view from calling back into the released activity.
    toReleasedynamicView.setOnClickListener(null);
    toReleasedynamicView = null;
  }
}
