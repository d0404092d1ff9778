/*
 * Assigns MyGradeActivity's tab indicator and view pager from its layout, searching the window's
 * decor view when no root is given. The Butterknife lookups throw if either view is missing or of
 * another type. unbind nulls both fields and throws if it is called a second time.
 */
package com.norbevo.mitu.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbevo.mitu.R;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;

public class MyGradeActivity_ViewBinding implements Unbinder {
  private MyGradeActivity target;

  public MyGradeActivity_ViewBinding(MyGradeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyGradeActivity_ViewBinding(MyGradeActivity target, View source) {
    this.target = target;

    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", EasyIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyGradeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mViewPager = null;
  }
}
