/*
 * Fills CustomerDetailActivity's list and title-bar fields from the layout, failing with an error
 * naming the field if either id is missing. unbind nulls both fields and throws if called again,
 * because the first call clears the stored target. No tap handlers are bound here.
 */
package com.norbenex.sharebike.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.norbenex.sharebike.R;
import com.norbenex.sharebike.widget.TitleSecondaryView;
import butterknife.internal.Utils;


public class CustomerDetailActivity_ViewBinding implements Unbinder {
  private CustomerDetailActivity target;

  public CustomerDetailActivity_ViewBinding(CustomerDetailActivity target, View source) {
    this.target = target;

    target.mCustomerDetailListView = Utils.findRequiredViewAsType(source, R.id.customer_detail_list, "field 'mCustomerDetailListView'", RecyclerView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleSecondaryView.class);
  }

  @Override
  public void unbind() {
    CustomerDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomerDetailListView = null;
    target.mTitleView = null;
  }
}
