/*
 * Assigns CertificationNavlView's four VerticalIconLabelView fields by id from the inflated
 * source, and nulls them on unbind.
 */
package com.norbenex.sharebike.widget;

import android.view.View;

import butterknife.Unbinder;

import com.norbenex.sharebike.R;
import butterknife.internal.Utils;


public class CertificationNavlView_ViewBinding implements Unbinder {
  private CertificationNavlView target;

  public CertificationNavlView_ViewBinding(CertificationNavlView target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or is not a VerticalIconLabelView, so the layout
    // must contain all four views, including nav_telephone.
    target.mNavTelephone = Utils.findRequiredViewAsType(source, R.id.nav_telephone, "field 'mNavTelephone'", VerticalIconLabelView.class);
    target.mNavCash = Utils.findRequiredViewAsType(source, R.id.nav_cash, "field 'mNavCash'", VerticalIconLabelView.class);
    target.mNavRealName = Utils.findRequiredViewAsType(source, R.id.nav_real_name, "field 'mNavRealName'", VerticalIconLabelView.class);
    target.mNavFinish = Utils.findRequiredViewAsType(source, R.id.nav_finish, "field 'mNavFinish'", VerticalIconLabelView.class);
  }

  @Override
  public void unbind() {
    CertificationNavlView target = this.target;
    // Copying target to a local lets the field be cleared before the view fields are. A second
    // unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavTelephone = null;
    target.mNavCash = null;
    target.mNavRealName = null;
    target.mNavFinish = null;
  }
}
