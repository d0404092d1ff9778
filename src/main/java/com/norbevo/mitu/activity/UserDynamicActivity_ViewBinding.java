/*
 * Finds the list, refresh container, state layout and publish button under a source view and
 * stores them in the dynamic list activity's fields. Button clicks go through a debouncing
 * listener to onViewClicked. unbind nulls those fields and detaches the listener.
 */
package com.norbevo.mitu.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevo.mitu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class UserDynamicActivity_ViewBinding implements Unbinder {
  private UserDynamicActivity target;

  private View toReleasedynamicView;

  public UserDynamicActivity_ViewBinding(UserDynamicActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UserDynamicActivity_ViewBinding(final UserDynamicActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.state, "field 'mState'", StatefulLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toReleasedynamic, "field 'toReleasedynamic' and method 'onViewClicked'");
    target.toReleasedynamic = view;
    // A separate reference is kept so unbind can still remove the listener after the activity's
    // field is cleared.
    toReleasedynamicView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not start the
    // publish screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UserDynamicActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mState = null;
    target.toReleasedynamic = null;

    // Removing the listener drops its reference to the activity.
    toReleasedynamicView.setOnClickListener(null);
    toReleasedynamicView = null;
  }
}
