/*
 * Fills FateMatchingActivity's view fields from a root view. The left and right buttons are both
 * stored in fields and wired through debouncing listeners to onViewClicked, which tells them apart
 * by id. unbind clears the fields and listeners once and throws on a second call.
 */
package com.norbevo.mitu.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevo.mitu.R;
import com.norbevo.mitu.view.SwipeCard;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

public class FateMatchingActivity_ViewBinding implements Unbinder {
  private FateMatchingActivity target;

  private View leftView;

  private View rightView;

  public FateMatchingActivity_ViewBinding(FateMatchingActivity target) {
    // The activity's decor view is the search root, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public FateMatchingActivity_ViewBinding(final FateMatchingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or the type
    // does not match.
    target.swipeCardsView = Utils.findRequiredViewAsType(source, R.id.swipCardsView, "field 'swipeCardsView'", SwipeCard.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", RadiusImageView.class);
    target.mAvatar1 = Utils.findRequiredViewAsType(source, R.id.avatar1, "field 'mAvatar1'", RadiusImageView.class);
    // One lookup serves both the field and the click target. castView then checks that the view is
    // an XUILinearLayout.
    view = Utils.findRequiredView(source, R.id.left, "field 'mLeft' and method 'onViewClicked'");
    target.mLeft = Utils.castView(view, R.id.left, "field 'mLeft'", XUILinearLayout.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The right button is bound the same way. Both buttons share onViewClicked, which switches on
    // the view's id.
    view = Utils.findRequiredView(source, R.id.right, "field 'mRight' and method 'onViewClicked'");
    target.mRight = Utils.castView(view, R.id.right, "field 'mRight'", XUILinearLayout.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FateMatchingActivity target = this.target;
    // target set to null marks the bindings as cleared, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeCardsView = null;
    target.mAvatar = null;
    target.mAvatar1 = null;
    target.mLeft = null;
    target.mRight = null;

    // Both listeners are detached so the views stop calling into the released activity.
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
