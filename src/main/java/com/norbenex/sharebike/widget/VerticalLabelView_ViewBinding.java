/*
 * Connects VerticalLabelView's value and label text views to the children inflated into the view,
 * and nulls them on unbind. VerticalLabelView's initView triggers it through ButterKnife.bind.
 */
package com.norbenex.sharebike.widget;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.norbenex.sharebike.R;
import butterknife.internal.Utils;


public class VerticalLabelView_ViewBinding implements Unbinder {
  private VerticalLabelView target;

  /**
   * Each lookup throws if its id is missing or the child is not a TextView.
   */
  public VerticalLabelView_ViewBinding(VerticalLabelView target, View source) {
    this.target = target;

    target.value = Utils.findRequiredViewAsType(source, R.id.item_value, "field 'value'", TextView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.item_label, "field 'label'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerticalLabelView target = this.target;
    // A second unbind finds the target already null and is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.value = null;
    target.label = null;
  }
}
