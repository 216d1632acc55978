/*
 * Binds CashFragment's fields and pay button. The constructor looks up required views in source,
 * fills mPayWayView and mCashText, and routes ok_btn clicks to onPayClick. unbind() reverses this
 * once. okButton keeps the clicked view so its listener can be removed later.
 */
package com.norbenex.sharebike.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.norbenex.sharebike.R;
import com.norbenex.sharebike.widget.PayWayView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class CashFragment_ViewBinding implements Unbinder {
  private CashFragment target;

  private View okButton;

  public CashFragment_ViewBinding(final CashFragment target, View source) {
    this.target = target;

    View view;
    target.mPayWayView = Utils.findRequiredViewAsType(source, R.id.pay_way_view, "field 'mPayWayView'", PayWayView.class);
    target.mCashText = Utils.findRequiredViewAsType(source, R.id.cash_text, "field 'mCashText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ok_btn, "method 'onPayClick'");
    okButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPayClick();
      }
    });
  }

  @Override
  public void unbind() {
    CashFragment target = this.target;
    // A second unbind() throws, since target is cleared on the first call. The fields and the
    // click listener are then cleared so the fragment holds no view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPayWayView = null;
    target.mCashText = null;

    okButton.setOnClickListener(null);
    okButton = null;
  }
}
