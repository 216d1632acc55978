/*
 * Assigns HorizontalLabelView's label, value and arrow fields by id from the inflated view, and
 * nulls them on unbind.
 */
package com.norbenex.sharebike.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.norbenex.sharebike.R;
import butterknife.internal.Utils;


public class HorizontalLabelView_ViewBinding implements Unbinder {
  private HorizontalLabelView target;

  public HorizontalLabelView_ViewBinding(HorizontalLabelView target, View source) {
    this.target = target;

    target.label = Utils.findRequiredViewAsType(source, R.id.item_label, "field 'label'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.item_value, "field 'value'", TextView.class);
    // The arrow must be an ImageView; a missing id or a view of another type makes the lookup
    // throw.
    target.arrowBtn = Utils.findRequiredViewAsType(source, R.id.right_arrow_btn, "field 'arrowBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    HorizontalLabelView target = this.target;
    // Unbinding twice throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
    target.value = null;
    target.arrowBtn = null;
  }
}
