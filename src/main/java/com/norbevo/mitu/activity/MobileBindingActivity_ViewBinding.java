/*
 * Connects a MobileBindingActivity to its inflated layout: the constructor finds the phone and
 * code text fields and the send button, stores them in the activity's fields, and puts debounced
 * click listeners on the send and binding buttons, both routed to the activity's onViewClicked.
 * unbind undoes this. It clears the activity's fields and detaches both listeners, and it can
 * succeed only once.
 */
package com.norbevo.mitu.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevo.mitu.R;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

public class MobileBindingActivity_ViewBinding implements Unbinder {
  private MobileBindingActivity target;

  private View sendButtonView;

  /**
   * Kept only so unbind can detach the binding button's listener, since the activity has no field
   * for that button.
   */
  private View bindingButtonView;

  /**
   * With no root given, the lookup searches the activity's whole window via its decor view.
   */
  public MobileBindingActivity_ViewBinding(MobileBindingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MobileBindingActivity_ViewBinding(final MobileBindingActivity target, View source) {
    this.target = target;

    View view;
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mMobile'", EditText.class);
    target.mMobileVerify = Utils.findRequiredViewAsType(source, R.id.mobileVerify, "field 'mMobileVerify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sendButton, "field 'mSendButton' and method 'onViewClicked'");
    target.mSendButton = Utils.castView(view, R.id.sendButton, "field 'mSendButton'", RoundButton.class);
    sendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The binding button is looked up only to attach a listener; nothing is assigned on the
    // target.
    view = Utils.findRequiredView(source, R.id.bindingButton, "method 'onViewClicked'");
    bindingButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MobileBindingActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling listeners on views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMobile = null;
    target.mMobileVerify = null;
    target.mSendButton = null;

    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
    bindingButtonView.setOnClickListener(null);
    bindingButtonView = null;
  }
}
