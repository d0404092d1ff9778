/*
 * Points AuthenticationCenterActivity's mRecyclerView field at the recyclerView view and sets it
 * back to null on unbind. The one-argument constructor searches the window's decor view, and a
 * missing or wrongly typed view fails at binding time.
 */
package com.norbevo.mitu.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbevo.mitu.R;

public class AuthenticationCenterActivity_ViewBinding implements Unbinder {
  private AuthenticationCenterActivity target;

  @UiThread
  public AuthenticationCenterActivity_ViewBinding(AuthenticationCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationCenterActivity_ViewBinding(AuthenticationCenterActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticationCenterActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
