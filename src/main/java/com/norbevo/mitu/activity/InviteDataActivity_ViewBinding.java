/*
 * Binds InviteDataActivity's eight view fields from its layout when constructed and nulls them in
 * unbind. No click listeners are set here; the activity installs its own in initListeners.
 */
package com.norbevo.mitu.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbevo.mitu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class InviteDataActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings are already cleared.
   */
  private InviteDataActivity target;

  @UiThread
  public InviteDataActivity_ViewBinding(InviteDataActivity target) {
    // Looks the views up from the window's decor view, so the whole view tree of the activity is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteDataActivity_ViewBinding(InviteDataActivity target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field name if the id is missing or the view has
    // a different type.
    target.mTodayInvite = Utils.findRequiredViewAsType(source, R.id.today_invite, "field 'mTodayInvite'", TextView.class);
    target.mCumulativeInvite = Utils.findRequiredViewAsType(source, R.id.cumulative_invite, "field 'mCumulativeInvite'", TextView.class);
    target.mTeamCount = Utils.findRequiredViewAsType(source, R.id.team_count, "field 'mTeamCount'", TextView.class);
    target.mTodayIncome = Utils.findRequiredViewAsType(source, R.id.today_income, "field 'mTodayIncome'", TextView.class);
    target.mCumulativeIncome = Utils.findRequiredViewAsType(source, R.id.cumulative_income, "field 'mCumulativeIncome'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.state, "field 'mState'", StatefulLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteDataActivity target = this.target;
    // A second unbind throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTodayInvite = null;
    target.mCumulativeInvite = null;
    target.mTeamCount = null;
    target.mTodayIncome = null;
    target.mCumulativeIncome = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mState = null;
  }
}
