/*
 * Connects MyFragment's view fields to views found by id in its inflated layout and sends taps on
 * seven views to MyFragment.onViewClicked. The constructor looks up each required view and keeps
 * every clickable one in a field so that unbind can detach its listener later. unbind clears the
 * fragment's view fields, removes each listener and may run only once; a second call throws
 * IllegalStateException.
 */
package com.norbevo.mitu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevo.mitu.R;
import com.norbevo.mitu.view.Tag;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what makes a second unbind throw.
   */
  private MyFragment target;

  /**
   * These seven views carry click listeners and are kept only so that unbind can remove them.
   */
  private View visitorClickView;
  private View heartbeatClickView;
  private View signInClickView;
  private View userInfoClickView;
  private View profitClickView;
  private View rechargeClickView;
  private View memberClickView;

  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Reused for each clickable view so that the same view can be both cast into a field and given
    // a listener.
    View view;
    // Throws if the id is missing from the layout or the view is of another type; the quoted text
    // names the field in that error.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", RadiusImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mVip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'mVip'", ImageView.class);
    target.mCity = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCity'", Tag.class);
    // Looks up the view without a type first, then casts it for the field, because the same view
    // also gets the click listener.
    view = Utils.findRequiredView(source, R.id.toVisitor, "field 'mToVisitor' and method 'onViewClicked'");
    target.mToVisitor = Utils.castView(view, R.id.toVisitor, "field 'mToVisitor'", LinearLayout.class);
    visitorClickView = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so a quick double tap does not open two screens or send two sign-in requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.toHeartbeat, "field 'mToHeartbeat' and method 'onViewClicked'");
    target.mToHeartbeat = Utils.castView(view, R.id.toHeartbeat, "field 'mToHeartbeat'", LinearLayout.class);
    heartbeatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mSignInRecyclerView = Utils.findRequiredViewAsType(source, R.id.signInRecyclerView, "field 'mSignInRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.toSignIn, "field 'mToSignIn' and method 'onViewClicked'");
    target.mToSignIn = Utils.castView(view, R.id.toSignIn, "field 'mToSignIn'", RoundButton.class);
    signInClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mGroupListView = Utils.findRequiredViewAsType(source, R.id.groupListView, "field 'mGroupListView'", XUIGroupListView.class);
    // The user info view has no field; it is looked up only for its click.
    view = Utils.findRequiredView(source, R.id.toUserInfo, "method 'onViewClicked'");
    userInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.toProfit, "method 'onViewClicked'");
    profitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.toRecharge, "method 'onViewClicked'");
    rechargeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.toMember, "method 'onViewClicked'");
    memberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // Clearing target first means a later call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views that are going away.
    target.mAvatar = null;
    target.mName = null;
    target.mVip = null;
    target.mCity = null;
    target.mToVisitor = null;
    target.mToHeartbeat = null;
    target.mSignInRecyclerView = null;
    target.mToSignIn = null;
    target.mGroupListView = null;

    // Each listener holds the fragment, so removing it stops the views from keeping the fragment
    // alive.
    visitorClickView.setOnClickListener(null);
    visitorClickView = null;
    heartbeatClickView.setOnClickListener(null);
    heartbeatClickView = null;
    signInClickView.setOnClickListener(null);
    signInClickView = null;
    userInfoClickView.setOnClickListener(null);
    userInfoClickView = null;
    profitClickView.setOnClickListener(null);
    profitClickView = null;
    rechargeClickView.setOnClickListener(null);
    rechargeClickView = null;
    memberClickView.setOnClickListener(null);
    memberClickView = null;
  }
}
