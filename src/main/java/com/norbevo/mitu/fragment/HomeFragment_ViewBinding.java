/*
 * Binds HomeFragment's four view fields by id and routes clicks on the screen button to
 * onViewClicked through a debouncing listener. unbind clears the fields and detaches that listener
 * again.
 */
package com.norbevo.mitu.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevo.mitu.R;
import com.norbevo.mitu.view.StickyNavigationLayout;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;
import com.xuexiang.xui.widget.textview.marqueen.MarqueeView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View screenView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.stickyNavigationLayout = Utils.findRequiredViewAsType(source, R.id.stickyNavigationLayout, "field 'stickyNavigationLayout'", StickyNavigationLayout.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", EasyIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.homeSubtitle = Utils.findRequiredViewAsType(source, R.id.home_subtitle, "field 'homeSubtitle'", MarqueeView.class);
    View view = Utils.findRequiredView(source, R.id.screen, "method 'onViewClicked'");
    screenView = view;
    // The debouncing listener ignores further clicks that arrive right after one has been handled,
    // so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stickyNavigationLayout = null;
    target.mIndicator = null;
    target.mViewPager = null;
    target.homeSubtitle = null;

    // Detaching the listener stops later clicks from reaching the fragment after unbinding.
    screenView.setOnClickListener(null);
    screenView = null;
  }
}
