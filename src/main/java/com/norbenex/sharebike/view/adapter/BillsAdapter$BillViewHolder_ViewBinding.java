/*
 * Copies the five row views of a bill holder into its fields, and later clears them.
 * ButterKnife.bind, called in the holder's constructor, finds this class by name and runs its
 * constructor. Whoever keeps the returned Unbinder may call unbind once to drop the view
 * references.
 */
package com.norbenex.sharebike.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.norbenex.sharebike.R;
import butterknife.internal.Utils;


public class BillsAdapter$BillViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets this to null, which is how a second unbind call is detected.
   */
  private BillsAdapter.BillViewHolder target;

  public BillsAdapter$BillViewHolder_ViewBinding(BillsAdapter.BillViewHolder target, View source) {
    this.target = target;

    // Each lookup searches the row view for the id and casts the view to the given type. The
    // quoted text names the field in the library's error report if the view is absent or has
    // another type.
    target.mBillType = Utils.findRequiredViewAsType(source, R.id.bill_type_image, "field 'mBillType'", ImageView.class);
    target.mBillTitle = Utils.findRequiredViewAsType(source, R.id.bill_title, "field 'mBillTitle'", TextView.class);
    target.mBillAmount = Utils.findRequiredViewAsType(source, R.id.bill_amount, "field 'mBillAmount'", TextView.class);
    target.mBillDate = Utils.findRequiredViewAsType(source, R.id.bill_date, "field 'mBillDate'", TextView.class);
    target.mBillDesc = Utils.findRequiredViewAsType(source, R.id.bill_desc, "field 'mBillDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    BillsAdapter.BillViewHolder target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared, so the holder no longer references the row's views.
    target.mBillType = null;
    target.mBillTitle = null;
    target.mBillAmount = null;
    target.mBillDate = null;
    target.mBillDesc = null;
  }
}
