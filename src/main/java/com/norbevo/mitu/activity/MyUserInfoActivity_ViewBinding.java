/*
 * Connects MyUserInfoActivity to the views of its layout and sends taps on eight container views
 * to the activity's single onViewClicked method. The constructor looks up each view under the
 * given root, assigns twenty activity fields and attaches a debouncing click listener to each
 * tappable container. It keeps its own reference to every view that got a listener, because two of
 * them never become activity fields. unbind() must run at most once: it nulls the activity fields,
 * removes every listener and clears the target, and a second call throws IllegalStateException.
 */
package com.norbevo.mitu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevo.mitu.R;
import com.norbevo.mitu.view.Gender;
import com.norbevo.mitu.view.UserInfoScrollview;
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

public class MyUserInfoActivity_ViewBinding implements Unbinder {
  private MyUserInfoActivity target;

  /**
   * The eight View fields below exist only so that unbind() can remove their listeners. Six of
   * these views are click-only and have no field on the activity.
   */
  private View wealthGradeBoxView;

  private View charmGradeBoxView;

  private View lastDynamicBoxView;

  private View authenticationBoxView;

  private View basicMaterialBoxView;

  private View favoriteMaterialBoxView;

  private View myTagFlowTagBoxView;

  private View signBoxView;

  /**
   * Uses the window's decor view as the root and looks views up at once, so the activity's content
   * view must already be set when this runs.
   */
  public MyUserInfoActivity_ViewBinding(MyUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyUserInfoActivity_ViewBinding(final MyUserInfoActivity target, View source) {
    this.target = target;

    // A scratch variable reused for each view that needs both a lookup and a listener.
    View view;
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", SimpleImageBanner.class);
    target.mUserInfoScrollview = Utils.findRequiredViewAsType(source, R.id.userInfoScrollview, "field 'mUserInfoScrollview'", UserInfoScrollview.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mVip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'mVip'", ImageView.class);
    // Looks up and casts in two steps because the same view is needed both as a field and for the
    // listener. The description string names both, so the exception for a missing id says which
    // field and method depend on it.
    view = Utils.findRequiredView(source, R.id.wealthGradeBox, "field 'wealthGradeBox' and method 'onViewClicked'");
    target.wealthGradeBox = Utils.castView(view, R.id.wealthGradeBox, "field 'wealthGradeBox'", XUILinearLayout.class);
    wealthGradeBoxView = view;
    // ButterKnife's debouncing listener ignores a second tap that arrives before the first tap's
    // handling has finished on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same method, so onViewClicked has to tell the boxes apart
        // by the id of p0.
        target.onViewClicked(p0);
      }
    });
    target.wealthGradeText = Utils.findRequiredViewAsType(source, R.id.wealthGradeText, "field 'wealthGradeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.charmGradeBox, "field 'charmGradeBox' and method 'onViewClicked'");
    target.charmGradeBox = Utils.castView(view, R.id.charmGradeBox, "field 'charmGradeBox'", XUILinearLayout.class);
    charmGradeBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.charmGradeText = Utils.findRequiredViewAsType(source, R.id.charmGradeText, "field 'charmGradeText'", TextView.class);
    target.mGender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'mGender'", Gender.class);
    target.mIdDistance = Utils.findRequiredViewAsType(source, R.id.id_distance, "field 'mIdDistance'", TextView.class);
    target.mLastDynamicTitle = Utils.findRequiredViewAsType(source, R.id.lastDynamicTitle, "field 'mLastDynamicTitle'", TextView.class);
    target.mLastDynamic = Utils.findRequiredViewAsType(source, R.id.lastDynamic, "field 'mLastDynamic'", RecyclerView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.mGiftWallBox = Utils.findRequiredView(source, R.id.giftWallBox, "field 'mGiftWallBox'");
    target.mGiftWall = Utils.findRequiredViewAsType(source, R.id.giftWall, "field 'mGiftWall'", RecyclerView.class);
    target.mAuthentication = Utils.findRequiredViewAsType(source, R.id.authentication, "field 'mAuthentication'", RecyclerView.class);
    target.mSign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'mSign'", TextView.class);
    target.mBasicMaterialRecyclerView = Utils.findRequiredViewAsType(source, R.id.basicMaterialRecyclerView, "field 'mBasicMaterialRecyclerView'", RecyclerView.class);
    target.mFavoriteMaterialText = Utils.findRequiredViewAsType(source, R.id.favoriteMaterialText, "field 'mFavoriteMaterialText'", TextView.class);
    target.mFavoriteMaterialRecyclerView = Utils.findRequiredViewAsType(source, R.id.favoriteMaterialRecyclerView, "field 'mFavoriteMaterialRecyclerView'", RecyclerView.class);
    target.mMyTagFlowTag = Utils.findRequiredViewAsType(source, R.id.myTagFlowTag, "field 'mMyTagFlowTag'", FlowTagLayout.class);
    // Click-only binding: the activity gets no field, and only lastDynamicBoxView keeps the
    // reference.
    view = Utils.findRequiredView(source, R.id.lastDynamicBox, "method 'onViewClicked'");
    lastDynamicBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.authenticationBox, "method 'onViewClicked'");
    authenticationBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.basicMaterialBox, "method 'onViewClicked'");
    basicMaterialBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.favoriteMaterialBox, "method 'onViewClicked'");
    favoriteMaterialBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myTagFlowTagBox, "method 'onViewClicked'");
    myTagFlowTagBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.signBox, "method 'onViewClicked'");
    signBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target and clears it before the fields are reset, so a repeated call fails fast
    // instead of touching the activity again.
    MyUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mUserInfoScrollview = null;
    target.mName = null;
    target.mVip = null;
    target.wealthGradeBox = null;
    target.wealthGradeText = null;
    target.charmGradeBox = null;
    target.charmGradeText = null;
    target.mGender = null;
    target.mIdDistance = null;
    target.mLastDynamicTitle = null;
    target.mLastDynamic = null;
    target.mGiftWallBox = null;
    target.mGiftWall = null;
    target.mAuthentication = null;
    target.mSign = null;
    target.mBasicMaterialRecyclerView = null;
    target.mFavoriteMaterialText = null;
    target.mFavoriteMaterialRecyclerView = null;
    target.mMyTagFlowTag = null;

    // Setting the listener to null releases the anonymous listener, which holds the final target
    // reference. If the listener stayed on the view, the activity would still be reachable from it
    // after unbind.
    wealthGradeBoxView.setOnClickListener(null);
    wealthGradeBoxView = null;
    charmGradeBoxView.setOnClickListener(null);
    charmGradeBoxView = null;
    lastDynamicBoxView.setOnClickListener(null);
    lastDynamicBoxView = null;
    authenticationBoxView.setOnClickListener(null);
    authenticationBoxView = null;
    basicMaterialBoxView.setOnClickListener(null);
    basicMaterialBoxView = null;
    favoriteMaterialBoxView.setOnClickListener(null);
    favoriteMaterialBoxView = null;
    myTagFlowTagBoxView.setOnClickListener(null);
    myTagFlowTagBoxView = null;
    signBoxView.setOnClickListener(null);
    signBoxView = null;
  }
}
