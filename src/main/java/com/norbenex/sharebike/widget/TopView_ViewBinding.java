/*
 * Connects TopView's horn icon, both tips and the arrow button to the children inflated into the
 * view, and nulls them on unbind. TopView's initView triggers it through ButterKnife.bind.
 */
package com.norbenex.sharebike.widget;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.norbenex.sharebike.R;
import butterknife.internal.Utils;


public class TopView_ViewBinding implements Unbinder {
  private TopView target;

  /**
   * Each lookup throws if its id is absent or has an unexpected type, naming the quoted field.
   */
  public TopView_ViewBinding(TopView target, View source) {
    this.target = target;

    target.mHornIcon = Utils.findRequiredViewAsType(source, R.id.horn_icon, "field 'mHornIcon'", ImageView.class);
    target.tip1 = Utils.findRequiredViewAsType(source, R.id.tip1, "field 'tip1'", TextView.class);
    target.tip2 = Utils.findRequiredViewAsType(source, R.id.tip2, "field 'tip2'", TextView.class);
    target.arrowBtn = Utils.findRequiredViewAsType(source, R.id.right_arrow_btn, "field 'arrowBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopView target = this.target;
    // A null target signals a repeated unbind, which is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHornIcon = null;
    target.tip1 = null;
    target.tip2 = null;
    target.arrowBtn = null;
  }
}
