/*
 * Binds the single description text view of a customer detail row and clears it on unbind.
 * ButterKnife.bind in the holder's constructor drives the binding.
 */
package com.norbenex.sharebike.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.norbenex.sharebike.R;
import butterknife.internal.Utils;


public class CustomerDetailAdapter$CustomerDetailViewHolder_ViewBinding implements Unbinder {
  private CustomerDetailAdapter.CustomerDetailViewHolder target;

  public CustomerDetailAdapter$CustomerDetailViewHolder_ViewBinding(
      CustomerDetailAdapter.CustomerDetailViewHolder target, View source) {
    this.target = target;

    // The lookup fails if the row layout lacks desc_text or if that view is not a TextView.
    target.mDescText = Utils.findRequiredViewAsType(source, R.id.desc_text, "field 'mDescText'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomerDetailAdapter.CustomerDetailViewHolder target = this.target;
    // unbind may run only once. A second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDescText = null;
  }
}
