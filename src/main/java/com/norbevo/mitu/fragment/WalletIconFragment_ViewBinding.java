/*
 * Binds WalletIconFragment's balance text and recharge grid, and routes clicks from the log and
 * submit buttons to its onViewClicked. The constructor fails if any required view is missing from
 * the layout. unbind clears both fields and both listeners and may run only once.
 */
package com.norbevo.mitu.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevo.mitu.R;

public class WalletIconFragment_ViewBinding implements Unbinder {
  private WalletIconFragment target;

  private View submitOrderBtnView;

  private View userAssetsLogBtnView;

  public WalletIconFragment_ViewBinding(final WalletIconFragment target, View source) {
    this.target = target;

    View view;
    target.mUserAssets = Utils.findRequiredViewAsType(source, R.id.userAssets, "field 'mUserAssets'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The log button is wired before the submit button; both forward to the same handler, which
    // switches on the view id.
    view = Utils.findRequiredView(source, R.id.userAssetsLogBtn, "method 'onViewClicked'");
    userAssetsLogBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitOrderBtn, "method 'onViewClicked'");
    submitOrderBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    WalletIconFragment target = this.target;
    // With target already cleared, a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserAssets = null;
    target.mRecyclerView = null;

    // Listeners are detached before the references are nulled, so the buttons stop calling into
    // the fragment.
    userAssetsLogBtnView.setOnClickListener(null);
    userAssetsLogBtnView = null;
    submitOrderBtnView.setOnClickListener(null);
    submitOrderBtnView = null;
  }
}
