/*
 * Fills CertificationActivity's title bar and navigation bar fields from the layout, failing with
 * an error naming the field if either id is missing. unbind nulls both fields, and a second call
 * throws because the first call clears the stored target. Nothing is tapped on this screen, so no
 * listeners are attached.
 */
package com.norbenex.sharebike.view.activity;

import android.view.View;

import butterknife.Unbinder;

import com.norbenex.sharebike.R;
import com.norbenex.sharebike.widget.CertificationNavlView;
import com.norbenex.sharebike.widget.TitleSecondaryView;
import butterknife.internal.Utils;


public class CertificationActivity_ViewBinding implements Unbinder {
  private CertificationActivity target;

  public CertificationActivity_ViewBinding(CertificationActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mToolbar'", TitleSecondaryView.class);
    target.mNavView = Utils.findRequiredViewAsType(source, R.id.nav_certification, "field 'mNavView'", CertificationNavlView.class);
  }

  @Override
  public void unbind() {
    CertificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mNavView = null;
  }
}
