/*
 * Connects UserEditActivity to its layout: it fills the activity's view fields from the inflated
 * view tree and wires three tap areas to onViewClicked. The constructor does all the lookups at
 * once, and unbind reverses them.
 */
package com.norbevo.mitu.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevo.mitu.R;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class UserEditActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can clear the activity's fields; it is null after unbind.
   */
  private UserEditActivity target;

  /**
   * The tapped views are kept so that unbind can remove their click listeners.
   */
  private View avatarBoxView;

  private View myTagView;

  private View signBoxView;

  public UserEditActivity_ViewBinding(UserEditActivity target) {
    // Uses the window's decor view as the root, so each id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public UserEditActivity_ViewBinding(final UserEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if an id is missing or has another view
    // type, so a layout mismatch fails here rather than on first use.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", RadiusImageView.class);
    target.mBasicsMaterialGroupListView = Utils.findRequiredViewAsType(source, R.id.basicsMaterialGroupListView, "field 'mBasicsMaterialGroupListView'", XUIGroupListView.class);
    target.mFavoriteMaterialGroupListView = Utils.findRequiredViewAsType(source, R.id.favoriteMaterialGroupListView, "field 'mFavoriteMaterialGroupListView'", XUIGroupListView.class);
    target.mSign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'mSign'", TextView.class);
    target.mMyTagFlowTag = Utils.findRequiredViewAsType(source, R.id.myTagFlowTag, "field 'mMyTagFlowTag'", FlowTagLayout.class);
    view = Utils.findRequiredView(source, R.id.avatarBox, "method 'onViewClicked'");
    avatarBoxView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap
    // cannot, for example, open the editor twice. All three areas go to the same onViewClicked,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myTag, "method 'onViewClicked'");
    myTagView = view;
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
    UserEditActivity target = this.target;
    // A second unbind throws instead of clearing fields silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mBasicsMaterialGroupListView = null;
    target.mFavoriteMaterialGroupListView = null;
    target.mSign = null;
    target.mMyTagFlowTag = null;

    // Removing each listener releases the activity reference held by its anonymous click handler.
    avatarBoxView.setOnClickListener(null);
    avatarBoxView = null;
    myTagView.setOnClickListener(null);
    myTagView = null;
    signBoxView.setOnClickListener(null);
    signBoxView = null;
  }
}
