/*
 * Binds InviteActivity to its layout for ButterKnife. The constructor looks up seven views into
 * the activity's fields and gives five buttons click listeners that all call onViewClicked,
 * keeping each button so the listener can be removed later. unbind undoes this once: it nulls the
 * activity's view fields, removes the listeners and drops its own references. A second call throws
 * IllegalStateException. The activity's fields are assigned directly, so they must keep these
 * names and must not be private.
 */
package com.norbevo.mitu.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevo.mitu.R;

public class InviteActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as cleared.
   */
  private InviteActivity target;

  /**
   * These five button references exist only so unbind can detach their listeners.
   */
  private View rulesBtnView;
  private View copyInviteCodeBtnView;
  private View copyInviteUrlBtnView;
  private View shareBtnView;
  private View toInviteDataView;

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target) {
    // Searches from the window's decor view, so every id is looked up across the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description if the id is missing from the layout or the
    // view has a different type, so a layout mismatch fails here instead of leaving a null field.
    target.mInviteDescriptionRecyclerView = Utils.findRequiredViewAsType(source, R.id.InviteDescriptionRecyclerView, "field 'mInviteDescriptionRecyclerView'", RecyclerView.class);
    target.mInviteCode = Utils.findRequiredViewAsType(source, R.id.inviteCode, "field 'mInviteCode'", TextView.class);
    target.mTodayInvite = Utils.findRequiredViewAsType(source, R.id.today_invite, "field 'mTodayInvite'", TextView.class);
    target.mCumulativeInvite = Utils.findRequiredViewAsType(source, R.id.cumulative_invite, "field 'mCumulativeInvite'", TextView.class);
    target.mTeamCount = Utils.findRequiredViewAsType(source, R.id.team_count, "field 'mTeamCount'", TextView.class);
    target.mTodayIncome = Utils.findRequiredViewAsType(source, R.id.today_income, "field 'mTodayIncome'", TextView.class);
    target.mCumulativeIncome = Utils.findRequiredViewAsType(source, R.id.cumulative_income, "field 'mCumulativeIncome'", TextView.class);
    // The same local is reused for each button. ButterKnife's debouncing listener passes the
    // clicked view on, so onViewClicked can switch on its id.
    view = Utils.findRequiredView(source, R.id.rulesBtn, "method 'onViewClicked'");
    rulesBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copyInviteCodeBtn, "method 'onViewClicked'");
    copyInviteCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copyInviteUrlBtn, "method 'onViewClicked'");
    copyInviteUrlBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareBtn, "method 'onViewClicked'");
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toInviteData, "method 'onViewClicked'");
    toInviteDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteActivity target = this.target;
    // Fails fast on a second unbind, because the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInviteDescriptionRecyclerView = null;
    target.mInviteCode = null;
    target.mTodayInvite = null;
    target.mCumulativeInvite = null;
    target.mTeamCount = null;
    target.mTodayIncome = null;
    target.mCumulativeIncome = null;

    // Removing the listeners drops their captured reference to the activity, along with the stored
    // buttons.
    rulesBtnView.setOnClickListener(null);
    rulesBtnView = null;
    copyInviteCodeBtnView.setOnClickListener(null);
    copyInviteCodeBtnView = null;
    copyInviteUrlBtnView.setOnClickListener(null);
    copyInviteUrlBtnView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
    toInviteDataView.setOnClickListener(null);
    toInviteDataView = null;
  }
}
