/*
 * Binds a RealTimeSportView's three VerticalLabelView items and its bike-number and cost text
 * views to the children found under the given root, and clears those five fields again on unbind.
 * ButterKnife builds this class when bind is called for the view and returns it as the Unbinder.
 */
package com.norbenex.sharebike.widget;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.norbenex.sharebike.R;
import butterknife.internal.Utils;


public class RealTimeSportView_ViewBinding implements Unbinder {
  private RealTimeSportView target;

  /**
   * Each lookup throws if the id is missing or the view has another type, naming the quoted field
   * in the message.
   */
  public RealTimeSportView_ViewBinding(RealTimeSportView target, View source) {
    this.target = target;

    target.itemView1 = Utils.findRequiredViewAsType(source, R.id.sport_item1, "field 'itemView1'", VerticalLabelView.class);
    target.itemView2 = Utils.findRequiredViewAsType(source, R.id.sport_item2, "field 'itemView2'", VerticalLabelView.class);
    target.itemView3 = Utils.findRequiredViewAsType(source, R.id.sport_item3, "field 'itemView3'", VerticalLabelView.class);
    target.mBikeNoView = Utils.findRequiredViewAsType(source, R.id.bike_no, "field 'mBikeNoView'", TextView.class);
    target.mCostView = Utils.findRequiredViewAsType(source, R.id.cost, "field 'mCostView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealTimeSportView target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView1 = null;
    target.itemView2 = null;
    target.itemView3 = null;
    target.mBikeNoView = null;
    target.mCostView = null;
  }
}
