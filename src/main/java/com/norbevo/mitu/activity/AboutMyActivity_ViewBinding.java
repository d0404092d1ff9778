/*
 * Points AboutMyActivity's mGroupListView field at the groupListView view and clears it on unbind.
 * The one-argument constructor searches the window's decor view, and a missing or wrongly typed
 * view fails at binding time.
 */
package com.norbevo.mitu.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbevo.mitu.R;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;

public class AboutMyActivity_ViewBinding implements Unbinder {
  private AboutMyActivity target;

  @UiThread
  public AboutMyActivity_ViewBinding(AboutMyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutMyActivity_ViewBinding(AboutMyActivity target, View source) {
    this.target = target;

    target.mGroupListView = Utils.findRequiredViewAsType(source, R.id.groupListView, "field 'mGroupListView'", XUIGroupListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutMyActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupListView = null;
  }
}
