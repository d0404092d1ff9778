/*
 * Connects HeartbeatFragment's six view fields to the views under a root view and routes clicks on
 * the toMember1 button to onViewClicked. unbind undoes both, clearing the fields and removing the
 * click listener.
 */
package com.norbevo.mitu.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevo.mitu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class HeartbeatFragment_ViewBinding implements Unbinder {
  private HeartbeatFragment target;

  private View toMember1View;

  public HeartbeatFragment_ViewBinding(final HeartbeatFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, so the layout
    // must contain all these views.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.state, "field 'mState'", StatefulLayout.class);
    target.mMemberTipBox = Utils.findRequiredViewAsType(source, R.id.member_tip_box, "field 'mMemberTipBox'", LinearLayout.class);
    target.mTotal = Utils.findRequiredViewAsType(source, R.id.total, "field 'mTotal'", TextView.class);
    target.mVagueAvatarRecyclerView = Utils.findRequiredViewAsType(source, R.id.vague_avatar_recycler_view, "field 'mVagueAvatarRecyclerView'", RecyclerView.class);
    // The button has no field in the fragment. Its reference is kept in toMember1View so unbind
    // can detach the listener.
    View view = Utils.findRequiredView(source, R.id.toMember1, "method 'onViewClicked'");
    toMember1View = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its posted
    // reset, so a quick double tap opens the dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HeartbeatFragment target = this.target;
    // A second unbind fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mState = null;
    target.mMemberTipBox = null;
    target.mTotal = null;
    target.mVagueAvatarRecyclerView = null;

    // Removing the listener also drops the listener's reference to the fragment.
    toMember1View.setOnClickListener(null);
    toMember1View = null;
  }
}
