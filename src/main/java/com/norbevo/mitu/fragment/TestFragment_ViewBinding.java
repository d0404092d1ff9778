/*
 * Binds the indicator and pager fields and attaches a click listener to chatSetBtn that calls
 * onViewClicked with the clicked view. The button is kept in a field so unbind can detach its
 * listener. unbind throws if it is called a second time.
 */
package com.norbevo.mitu.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevo.mitu.R;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;

public class TestFragment_ViewBinding implements Unbinder {
  private TestFragment target;

  private View chatSetBtn;

  public TestFragment_ViewBinding(final TestFragment target, View source) {
    this.target = target;

    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", EasyIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.chatSetBtn, "method 'onViewClicked'");
    chatSetBtn = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap opens the settings screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mViewPager = null;

    chatSetBtn.setOnClickListener(null);
    chatSetBtn = null;
  }
}
