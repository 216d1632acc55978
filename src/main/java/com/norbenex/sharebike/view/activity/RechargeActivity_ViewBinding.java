/*
 * Wires RechargeActivity's amount list and PayWayView to views found under source. It routes
 * ok_btn clicks to onRechargeClick through a debouncing listener that drops rapid repeat taps.
 * unbind clears the fields and the listener and refuses a second call.
 */
package com.norbenex.sharebike.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.norbenex.sharebike.R;
import com.norbenex.sharebike.widget.PayWayView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View okBtn;

  public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
    this.target = target;

    target.mRechargeAmountList = Utils.findRequiredViewAsType(source, R.id.recharge_list, "field 'mRechargeAmountList'", RecyclerView.class);
    target.mPayWayView = Utils.findRequiredViewAsType(source, R.id.pay_way_view, "field 'mPayWayView'", PayWayView.class);
    View view;
    // ok_btn has no field in the activity, so only this view reference is kept, for removing the
    // listener later.
    view = Utils.findRequiredView(source, R.id.ok_btn, "method 'onRechargeClick'");
    okBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onRechargeClick();
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Binding already cleared.");
    }
    this.target = null;

    target.mRechargeAmountList = null;
    target.mPayWayView = null;

    // Removing the listener drops the button's reference to the activity.
    okBtn.setOnClickListener(null);
    okBtn = null;
  }
}
