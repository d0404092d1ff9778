/*
 * Connects VisitorFragment's annotated fields and click handler to views in the inflated layout,
 * and undoes this on unbind. The constructor looks up each view by id, failing if a required one
 * is absent, and wires the toMember1 view to onViewClicked. unbind nulls the same fields and
 * removes that listener, and it may be called only once.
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

public class VisitorFragment_ViewBinding implements Unbinder {
  private VisitorFragment target;

  /**
   * Kept so that unbind can detach the listener from the same view.
   */
  private View toMember1View;

  public VisitorFragment_ViewBinding(final VisitorFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.state, "field 'mState'", StatefulLayout.class);
    target.mMemberTipBox = Utils.findRequiredViewAsType(source, R.id.member_tip_box, "field 'mMemberTipBox'", LinearLayout.class);
    target.mTotal = Utils.findRequiredViewAsType(source, R.id.total, "field 'mTotal'", TextView.class);
    target.mVagueAvatarRecyclerView = Utils.findRequiredViewAsType(source, R.id.vague_avatar_recycler_view, "field 'mVagueAvatarRecyclerView'", RecyclerView.class);
    // The description string names the handler; it only appears in the error raised when the view
    // is missing.
    view = Utils.findRequiredView(source, R.id.toMember1, "method 'onViewClicked'");
    toMember1View = view;
    // A debouncing listener, so rapid repeated taps forward a single click to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    VisitorFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mState = null;
    target.mMemberTipBox = null;
    target.mTotal = null;
    target.mVagueAvatarRecyclerView = null;

    toMember1View.setOnClickListener(null);
    toMember1View = null;
  }
}
