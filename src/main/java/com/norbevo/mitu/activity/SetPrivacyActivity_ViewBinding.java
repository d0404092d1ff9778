/*
 * Binds SetPrivacyActivity's group list view by id and clears it again. The one-argument
 * constructor searches the activity's decor view, and findRequiredViewAsType fails if the view is
 * missing or of another type. unbind works once: a second call throws because target was already
 * nulled.
 */
package com.norbevo.mitu.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbevo.mitu.R;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;

public class SetPrivacyActivity_ViewBinding implements Unbinder {
  private SetPrivacyActivity target;

  public SetPrivacyActivity_ViewBinding(SetPrivacyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetPrivacyActivity_ViewBinding(SetPrivacyActivity target, View source) {
    this.target = target;

    target.mGroupListView = Utils.findRequiredViewAsType(source, R.id.groupListView, "field 'mGroupListView'", XUIGroupListView.class);
  }

  @Override
  public void unbind() {
    SetPrivacyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupListView = null;
  }
}
