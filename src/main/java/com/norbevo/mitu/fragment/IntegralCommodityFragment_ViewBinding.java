package com.norbevo.mitu.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbevo.mitu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds IntegralCommodityFragment's recycler view and refresh layout from its inflated root by id.
 * A missing view or one of the wrong type throws an exception during binding. unbind clears both
 * fields.
 */
public class IntegralCommodityFragment_ViewBinding implements Unbinder {
  private IntegralCommodityFragment target;

  public IntegralCommodityFragment_ViewBinding(IntegralCommodityFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    IntegralCommodityFragment target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
