/*
 * Assigns the views of DynamicInfoActivity's layout to its @BindView fields, routes send-button
 * clicks to onViewClicked, and undoes all of it in unbind. Each lookup throws when the id is
 * absent or the view has another type, so the layout must contain all seven views.
 */
package com.norbevo.mitu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevo.mitu.R;
import com.norbevo.mitu.view.Dynamic;
import com.norbevo.mitu.view.StickyNavigationLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

public class DynamicInfoActivity_ViewBinding implements Unbinder {
  private DynamicInfoActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View sendBtnView;

  public DynamicInfoActivity_ViewBinding(DynamicInfoActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DynamicInfoActivity_ViewBinding(final DynamicInfoActivity target, View source) {
    this.target = target;

    View view;
    target.stickyNavigationLayout = Utils.findRequiredViewAsType(source, R.id.stickyNavigationLayout, "field 'stickyNavigationLayout'", StickyNavigationLayout.class);
    target.mDynamic = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'mDynamic'", Dynamic.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TextView.class);
    target.mCommentInput = Utils.findRequiredViewAsType(source, R.id.commentInput, "field 'mCommentInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sendBtn, "field 'mSendBtn' and method 'onViewClicked'");
    target.mSendBtn = Utils.castView(view, R.id.sendBtn, "field 'mSendBtn'", RoundButton.class);
    sendBtnView = view;
    // The debouncing listener ignores a click that arrives before the previous one is handled,
    // which limits duplicate comment posts from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DynamicInfoActivity target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stickyNavigationLayout = null;
    target.mDynamic = null;
    target.mTabLayout = null;
    target.mCommentInput = null;
    target.mSendBtn = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // Removing the listener drops its reference to the activity.
    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
  }
}
