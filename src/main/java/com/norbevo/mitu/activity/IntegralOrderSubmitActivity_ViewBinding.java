/*
 * Binds IntegralOrderSubmitActivity's six views and routes taps on the submit button to its
 * onClicked method. The button is bound with a DebouncingOnClickListener, so rapid repeated taps
 * do not each start a submit. The button view is kept in a field so that unbind can detach its
 * listener. unbind nulls the view fields and throws if called twice.
 */
package com.norbevo.mitu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevo.mitu.R;

public class IntegralOrderSubmitActivity_ViewBinding implements Unbinder {
  private IntegralOrderSubmitActivity target;

  /**
   * Kept only so that unbind can remove the click listener set in the constructor.
   */
  private View submitBtnView;

  public IntegralOrderSubmitActivity_ViewBinding(IntegralOrderSubmitActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralOrderSubmitActivity_ViewBinding(final IntegralOrderSubmitActivity target,
      View source) {
    this.target = target;

    View view;
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    // extractBox is only hidden and shown, so it is bound as a plain View with no type check.
    target.mExtractBox = Utils.findRequiredView(source, R.id.extractBox, "field 'mExtractBox'");
    target.mRealName = Utils.findRequiredViewAsType(source, R.id.realName, "field 'mRealName'", EditText.class);
    target.mAlipayAccount = Utils.findRequiredViewAsType(source, R.id.alipayAccount, "field 'mAlipayAccount'", EditText.class);
    // A missing submitBtn throws here; the message names the onClicked method instead of a field.
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onClicked'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    IntegralOrderSubmitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mName = null;
    target.mPrice = null;
    target.mExtractBox = null;
    target.mRealName = null;
    target.mAlipayAccount = null;

    // Removing the listener drops its reference to the activity held through the captured target.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
