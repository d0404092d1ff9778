/*
 * Looks up each required view of UserInfoActivity under a source view and stores it in the
 * activity's fields. Each lookup stops with an error when the id is missing or, for typed lookups,
 * when the view is the wrong type. Every click listener forwards to the activity's single
 * onViewClicked, which has to tell the views apart by id. Each clicked view is also kept in a
 * private field, so unbind can detach listeners even from views that have no activity field. A
 * binding can be unbound only once.
 */
package com.norbevo.mitu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevo.mitu.R;
import com.norbevo.mitu.view.Gender;
import com.norbevo.mitu.view.IconFontTextView;
import com.norbevo.mitu.view.Tag;
import com.norbevo.mitu.view.UserInfoScrollview;
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

/**
 * Binds UserInfoActivity's views and routes the six clickable views to onViewClicked; unbind
 * clears the fields and removes the listeners.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind, which then serves as the marker that the bindings were already
   * cleared.
   */
  private UserInfoActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners; they are not read
   * anywhere else.
   */
  private View sayHelloBtnView;

  private View heartbeatBtnView;

  private View removeBlackBtnView;

  private View chatBtnView;

  private View callBtnView;

  private View lastDynamicBoxView;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set before
   * this constructor runs.
   */
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The quoted description strings name the field or method involved and appear in the error
   * raised when a required view cannot be found.
   */
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also casts the found view to the given class, so changing a view's
    // type in the layout must be matched by the field's type.
    target.mUserInfoScrollview = Utils.findRequiredViewAsType(source, R.id.userInfoScrollview, "field 'mUserInfoScrollview'", UserInfoScrollview.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", SimpleImageBanner.class);
    target.mGender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'mGender'", Gender.class);
    target.mIdDistance = Utils.findRequiredViewAsType(source, R.id.id_distance, "field 'mIdDistance'", TextView.class);
    target.mHeartbeatIcon = Utils.findRequiredViewAsType(source, R.id.heartbeatIcon, "field 'mHeartbeatIcon'", IconFontTextView.class);
    target.mHeartbeatText = Utils.findRequiredViewAsType(source, R.id.heartbeatText, "field 'mHeartbeatText'", TextView.class);
    target.mAuthentication = Utils.findRequiredViewAsType(source, R.id.authentication, "field 'mAuthentication'", RecyclerView.class);
    target.mVip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'mVip'", ImageView.class);
    target.mBottomBox = Utils.findRequiredView(source, R.id.bottomBox, "field 'mBottomBox'");
    // The local view is reused for each clickable view so the same object can be stored in the
    // activity field, the private field and the listener.
    view = Utils.findRequiredView(source, R.id.chatBtn, "field 'mChatBtn' and method 'onViewClicked'");
    target.mChatBtn = view;
    chatBtnView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous
    // debounced click has been re-enabled, so a double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.removeBlackBtn, "field 'mRemoveBlackBtn' and method 'onViewClicked'");
    target.mRemoveBlackBtn = view;
    removeBlackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sayHelloBtn, "field 'mSayHelloBtn' and method 'onViewClicked'");
    // sayHelloBtn is found as a plain View and then narrowed to Tag for the field, while the
    // private field keeps the plain View for unbinding.
    target.mSayHelloBtn = Utils.castView(view, R.id.sayHelloBtn, "field 'mSayHelloBtn'", Tag.class);
    sayHelloBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSignBox = Utils.findRequiredView(source, R.id.signBox, "field 'mSignBox'");
    target.mSign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'mSign'", TextView.class);
    target.mBasicMaterialRecyclerView = Utils.findRequiredViewAsType(source, R.id.basicMaterialRecyclerView, "field 'mBasicMaterialRecyclerView'", RecyclerView.class);
    target.mFavoriteMaterialText = Utils.findRequiredViewAsType(source, R.id.favoriteMaterialText, "field 'mFavoriteMaterialText'", TextView.class);
    target.mFavoriteMaterialRecyclerView = Utils.findRequiredViewAsType(source, R.id.favoriteMaterialRecyclerView, "field 'mFavoriteMaterialRecyclerView'", RecyclerView.class);
    target.mMyTagFlowTag = Utils.findRequiredViewAsType(source, R.id.myTagFlowTag, "field 'mMyTagFlowTag'", FlowTagLayout.class);
    target.mMyTagFlowTagBox = Utils.findRequiredView(source, R.id.myTagFlowTagBox, "field 'mMyTagFlowTagBox'");
    target.mGiftWall = Utils.findRequiredViewAsType(source, R.id.giftWall, "field 'mGiftWall'", RecyclerView.class);
    target.mGiftWallBox = Utils.findRequiredView(source, R.id.giftWallBox, "field 'mGiftWallBox'");
    target.gradeBox = Utils.findRequiredViewAsType(source, R.id.gradeBox, "field 'gradeBox'", LinearLayout.class);
    target.wealthGradeBox = Utils.findRequiredViewAsType(source, R.id.wealthGradeBox, "field 'wealthGradeBox'", XUILinearLayout.class);
    target.wealthGradeText = Utils.findRequiredViewAsType(source, R.id.wealthGradeText, "field 'wealthGradeText'", TextView.class);
    target.charmGradeBox = Utils.findRequiredViewAsType(source, R.id.charmGradeBox, "field 'charmGradeBox'", XUILinearLayout.class);
    target.charmGradeText = Utils.findRequiredViewAsType(source, R.id.charmGradeText, "field 'charmGradeText'", TextView.class);
    target.mLastDynamic = Utils.findRequiredViewAsType(source, R.id.lastDynamic, "field 'mLastDynamic'", RecyclerView.class);
    target.mLastDynamicTitle = Utils.findRequiredViewAsType(source, R.id.lastDynamicTitle, "field 'mLastDynamicTitle'", TextView.class);
    // This container is both a field and a click target, so taps anywhere on it reach
    // onViewClicked with its id.
    view = Utils.findRequiredView(source, R.id.lastDynamicBox, "field 'mLastDynamicBox' and method 'onViewClicked'");
    target.mLastDynamicBox = view;
    lastDynamicBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // heartbeatBtn and callBtn have only a click binding and no activity field, so these private
    // fields are the only references kept to them.
    view = Utils.findRequiredView(source, R.id.heartbeatBtn, "method 'onViewClicked'");
    heartbeatBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.callBtn, "method 'onViewClicked'");
    callBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A repeated unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserInfoScrollview = null;
    target.mBanner = null;
    target.mGender = null;
    target.mIdDistance = null;
    target.mHeartbeatIcon = null;
    target.mHeartbeatText = null;
    target.mAuthentication = null;
    target.mVip = null;
    target.mBottomBox = null;
    target.mChatBtn = null;
    target.mRemoveBlackBtn = null;
    target.mName = null;
    target.mSayHelloBtn = null;
    target.mSignBox = null;
    target.mSign = null;
    target.mBasicMaterialRecyclerView = null;
    target.mFavoriteMaterialText = null;
    target.mFavoriteMaterialRecyclerView = null;
    target.mMyTagFlowTag = null;
    target.mMyTagFlowTagBox = null;
    target.mGiftWall = null;
    target.mGiftWallBox = null;
    target.gradeBox = null;
    target.wealthGradeBox = null;
    target.wealthGradeText = null;
    target.charmGradeBox = null;
    target.charmGradeText = null;
    target.mLastDynamic = null;
    target.mLastDynamicTitle = null;
    target.mLastDynamicBox = null;

    // Each listener is removed before the reference is dropped; the order across the six views
    // does not matter.
    sayHelloBtnView.setOnClickListener(null);
    sayHelloBtnView = null;
    heartbeatBtnView.setOnClickListener(null);
    heartbeatBtnView = null;
    removeBlackBtnView.setOnClickListener(null);
    removeBlackBtnView = null;
    chatBtnView.setOnClickListener(null);
    chatBtnView = null;
    callBtnView.setOnClickListener(null);
    callBtnView = null;
    lastDynamicBoxView.setOnClickListener(null);
    lastDynamicBoxView = null;
  }
}
