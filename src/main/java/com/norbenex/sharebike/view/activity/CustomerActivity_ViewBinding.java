/*
 * Fills CustomerActivity's list field from the layout, failing with an error naming the field if
 * the id is missing. unbind nulls it and throws if called a second time.
 */
package com.norbenex.sharebike.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.norbenex.sharebike.R;
import butterknife.internal.Utils;


public class CustomerActivity_ViewBinding implements Unbinder {
  private CustomerActivity target;

  public CustomerActivity_ViewBinding(CustomerActivity target, View source) {
    this.target = target;

    target.mCustomerView = Utils.findRequiredViewAsType(source, R.id.customer_list, "field 'mCustomerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CustomerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomerView = null;
  }
}
