/*
 * Binds HelpActivity's two RecyclerViews from its layout and clears them again in unbind. unbind
 * may be called once; a second call throws IllegalStateException because the target has already
 * been cleared.
 */
package com.norbevo.mitu.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbevo.mitu.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  public HelpActivity_ViewBinding(HelpActivity target) {
    // With no source view given, the window's decor view is used as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public HelpActivity_ViewBinding(HelpActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a RecyclerView, so the
    // layout must contain both ids.
    target.mRecyclerClass = Utils.findRequiredViewAsType(source, R.id.recyclerClass, "field 'mRecyclerClass'", RecyclerView.class);
    target.mRecyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'mRecyclerList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerClass = null;
    target.mRecyclerList = null;
  }
}
