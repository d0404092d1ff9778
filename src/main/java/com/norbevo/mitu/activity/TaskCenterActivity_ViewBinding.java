/*
 * Looks up the two task RecyclerViews by id and assigns them to the activity's fields; the
 * one-argument constructor uses the activity's decor view as the root. findRequiredViewAsType
 * fails when a view is missing or of the wrong type. unbind nulls both fields and the stored
 * target, so a second call throws IllegalStateException.
 */
package com.norbevo.mitu.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbevo.mitu.R;

public class TaskCenterActivity_ViewBinding implements Unbinder {
  private TaskCenterActivity target;

  public TaskCenterActivity_ViewBinding(TaskCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TaskCenterActivity_ViewBinding(TaskCenterActivity target, View source) {
    this.target = target;

    target.noviceTaskRecyclerView = Utils.findRequiredViewAsType(source, R.id.noviceTaskRecyclerView, "field 'noviceTaskRecyclerView'", RecyclerView.class);
    target.everydayTaskRecyclerView = Utils.findRequiredViewAsType(source, R.id.everydayTaskRecyclerView, "field 'everydayTaskRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TaskCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noviceTaskRecyclerView = null;
    target.everydayTaskRecyclerView = null;
  }
}
