/*
 * Connects UnlockPWDView's four code boxes to the children inflated into the view, and nulls them
 * on unbind. The view collects these fields into its array right after binding, so they have to be
 * set by then.
 */
package com.norbenex.sharebike.widget;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.norbenex.sharebike.R;
import butterknife.internal.Utils;


public class UnlockPWDView_ViewBinding implements Unbinder {
  private UnlockPWDView target;

  /**
   * A missing id or non-TextView child makes construction throw, naming the quoted field.
   */
  public UnlockPWDView_ViewBinding(UnlockPWDView target, View source) {
    this.target = target;

    target.mPWD1 = Utils.findRequiredViewAsType(source, R.id.pwd_1, "field 'mPWD1'", TextView.class);
    target.mPWD2 = Utils.findRequiredViewAsType(source, R.id.pwd_2, "field 'mPWD2'", TextView.class);
    target.mPWD3 = Utils.findRequiredViewAsType(source, R.id.pwd_3, "field 'mPWD3'", TextView.class);
    target.mPWD4 = Utils.findRequiredViewAsType(source, R.id.pwd_4, "field 'mPWD4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnlockPWDView target = this.target;
    // A repeated unbind is rejected when the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPWD1 = null;
    target.mPWD2 = null;
    target.mPWD3 = null;
    target.mPWD4 = null;
  }
}
