/*
 * Resolves the amount text view, two colors and a label string for a recharge amount row. The
 * colors come through ContextCompat and the label from the row's resources, both using the context
 * of the row view.
 */
package com.norbenex.sharebike.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.norbenex.sharebike.R;

import butterknife.internal.Utils;
import android.support.v4.content.ContextCompat;

public class RechargeAmountAdapter$AmountViewHolder_ViewBinding implements Unbinder {
  private RechargeAmountAdapter.AmountViewHolder target;

  public RechargeAmountAdapter$AmountViewHolder_ViewBinding(
      RechargeAmountAdapter.AmountViewHolder target, View source) {
    this.target = target;

    target.mAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmount'", TextView.class);
    // The resource values are fixed when the holder is bound. unbind leaves them in place and only
    // clears the view field.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.color_white = ContextCompat.getColor(context, R.color.color_white);
    target.color_333333 = ContextCompat.getColor(context, R.color.color_333333);
    target.rechargeAmountLabel = res.getString(R.string.recharge_amount_label);
  }

  @Override
  public void unbind() {
    RechargeAmountAdapter.AmountViewHolder target = this.target;
    // unbind may run only once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAmount = null;
  }
}
