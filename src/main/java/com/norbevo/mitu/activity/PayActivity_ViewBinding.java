/*
 * Connects PayActivity to its layout: it assigns four view fields and sends pay-button taps,
 * debounced, to onViewClicked. The button view is kept here only so that unbind() can remove its
 * listener.
 */
package com.norbevo.mitu.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevo.mitu.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View payButtonView;

  public PayActivity_ViewBinding(PayActivity target) {
    // Looks views up at once under the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    target.payNumber = Utils.findRequiredViewAsType(source, R.id.payNumber, "field 'payNumber'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Click-only binding: the activity has no field for payButton, but onViewClicked still checks
    // the id.
    view = Utils.findRequiredView(source, R.id.payButton, "method 'onViewClicked'");
    payButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payNumber = null;
    target.money = null;
    target.body = null;
    target.recyclerView = null;

    payButtonView.setOnClickListener(null);
    payButtonView = null;
  }
}
