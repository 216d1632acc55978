/*
 * Fills BTUnlockView's spinner and tip fields by id from the inflated source, and nulls them again
 * on unbind.
 */
package com.norbenex.sharebike.widget;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.norbenex.sharebike.R;
import butterknife.internal.Utils;


public class BTUnlockView_ViewBinding implements Unbinder {
  private BTUnlockView target;

  public BTUnlockView_ViewBinding(BTUnlockView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mTipText = Utils.findRequiredViewAsType(source, R.id.tip_text, "field 'mTipText'", TextView.class);
  }

  @Override
  public void unbind() {
    BTUnlockView target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgress = null;
    target.mTipText = null;
  }
}
