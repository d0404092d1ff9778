/*
 * Binds WalletBalanceFragment's balance text view and routes clicks from the log and withdraw
 * buttons to its single onViewClicked. The constructor fails if any of the three views is missing
 * from the layout. unbind clears the field and both listeners and throws if called a second time.
 */
package com.norbevo.mitu.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevo.mitu.R;

public class WalletBalanceFragment_ViewBinding implements Unbinder {
  private WalletBalanceFragment target;

  /**
   * Both button views are held so unbind can remove their listeners.
   */
  private View userAssetsLogBtnView;

  private View withdrawBtnView;

  public WalletBalanceFragment_ViewBinding(final WalletBalanceFragment target, View source) {
    this.target = target;

    View view;
    target.mUserAssets = Utils.findRequiredViewAsType(source, R.id.userAssets, "field 'mUserAssets'", TextView.class);
    view = Utils.findRequiredView(source, R.id.userAssetsLogBtn, "method 'onViewClicked'");
    userAssetsLogBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdrawBtn, "method 'onViewClicked'");
    withdrawBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    WalletBalanceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserAssets = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment after unbind.
    userAssetsLogBtnView.setOnClickListener(null);
    userAssetsLogBtnView = null;
    withdrawBtnView.setOnClickListener(null);
    withdrawBtnView = null;
  }
}
