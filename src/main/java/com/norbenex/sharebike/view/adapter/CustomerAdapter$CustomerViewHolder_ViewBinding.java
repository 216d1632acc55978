/*
 * Fills and clears the title and image fields of a customer row holder. ButterKnife.bind in that
 * holder's constructor runs this constructor.
 */
package com.norbenex.sharebike.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.norbenex.sharebike.R;
import butterknife.internal.Utils;


public class CustomerAdapter$CustomerViewHolder_ViewBinding implements Unbinder {
  private CustomerAdapter.CustomerViewHolder target;

  public CustomerAdapter$CustomerViewHolder_ViewBinding(
      CustomerAdapter.CustomerViewHolder target, View source) {
    this.target = target;

    // Both lookups require the id to exist in the row and to match the cast type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    CustomerAdapter.CustomerViewHolder target = this.target;
    // Guards against a second unbind, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mImage = null;
  }
}
