/*
 * Butter Knife binder that finds SetCallActivity's group list view by id, casts it and assigns it
 * to the activity's field, and nulls that field again on unbind.
 */
package com.norbevo.mitu.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbevo.mitu.R;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;

public class SetCallActivity_ViewBinding implements Unbinder {
  private SetCallActivity target;

  @UiThread
  public SetCallActivity_ViewBinding(SetCallActivity target) {
    // If no root view is given, the activity window's decor view is used.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetCallActivity_ViewBinding(SetCallActivity target, View source) {
    this.target = target;

    // Throws if groupListView is missing from the layout or has another type.
    target.mGroupListView = Utils.findRequiredViewAsType(source, R.id.groupListView, "field 'mGroupListView'", XUIGroupListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetCallActivity target = this.target;
    // Throws if unbind is called again after the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupListView = null;
  }
}
