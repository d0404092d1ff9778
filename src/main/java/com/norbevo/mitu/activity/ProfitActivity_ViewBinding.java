/*
 * Connects ProfitActivity to its layout: it assigns three view fields and sends debounced taps on
 * the exchange-list view to onViewClicked. That view is kept here only so that unbind() can remove
 * its listener, since the activity has no field for it.
 */
package com.norbevo.mitu.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevo.mitu.R;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;

public class ProfitActivity_ViewBinding implements Unbinder {
  private ProfitActivity target;

  private View toExchangeListView;

  public ProfitActivity_ViewBinding(ProfitActivity target) {
    // Looks views up immediately under the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ProfitActivity_ViewBinding(final ProfitActivity target, View source) {
    this.target = target;

    View view;
    target.mUserAssets = Utils.findRequiredViewAsType(source, R.id.userAssets, "field 'mUserAssets'", TextView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", EasyIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // A missing toExchangeList id throws at bind time, with a message naming onViewClicked.
    view = Utils.findRequiredView(source, R.id.toExchangeList, "method 'onViewClicked'");
    toExchangeListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProfitActivity target = this.target;
    // Calling unbind a second time throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserAssets = null;
    target.mIndicator = null;
    target.mViewPager = null;

    toExchangeListView.setOnClickListener(null);
    toExchangeListView = null;
  }
}
