/*
 * Fills HeartbeatActivity's indicator and view pager fields by id, either under a given root view
 * or the activity's decor view. unbind sets both fields to null and throws if it is called a
 * second time.
 */
package com.norbevo.mitu.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbevo.mitu.R;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;

public class HeartbeatActivity_ViewBinding implements Unbinder {
  private HeartbeatActivity target;

  public HeartbeatActivity_ViewBinding(HeartbeatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HeartbeatActivity_ViewBinding(HeartbeatActivity target, View source) {
    this.target = target;

    // An exception naming the field is thrown if either id is missing or has the wrong view type.
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", EasyIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HeartbeatActivity target = this.target;
    // Because target is null after the first unbind, a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mViewPager = null;
  }
}
