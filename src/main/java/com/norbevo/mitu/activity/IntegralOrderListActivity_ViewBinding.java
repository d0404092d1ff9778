/*
 * Binds IntegralOrderListActivity's RecyclerView, SmartRefreshLayout and StatefulLayout from its
 * layout, and nulls all three in unbind. The activity's listeners and loadlist use the refresh and
 * state layouts, so they must be bound before initListeners or initData runs. A second unbind call
 * throws IllegalStateException.
 */
package com.norbevo.mitu.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbevo.mitu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class IntegralOrderListActivity_ViewBinding implements Unbinder {
  private IntegralOrderListActivity target;

  public IntegralOrderListActivity_ViewBinding(IntegralOrderListActivity target) {
    // With no source view given, the ids are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralOrderListActivity_ViewBinding(IntegralOrderListActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Each lookup throws if the id is missing or has the wrong view type, so the layout must
    // declare all three.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.state, "field 'mState'", StatefulLayout.class);
  }

  @Override
  public void unbind() {
    IntegralOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind fail instead of nulling the fields a
    // second time.
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mState = null;
  }
}
