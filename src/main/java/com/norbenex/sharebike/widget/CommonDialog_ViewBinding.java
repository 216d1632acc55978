/*
 * Looks up CommonDialog's content view and both button views by id, and clears them on unbind. The
 * click listeners are attached by the dialog itself, not here.
 */
package com.norbenex.sharebike.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.norbenex.sharebike.R;
import butterknife.internal.Utils;


public class CommonDialog_ViewBinding implements Unbinder {
  private CommonDialog target;

  public CommonDialog_ViewBinding(CommonDialog target, View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, makes the lookup throw with the field named
    // in the message.
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentView'", TextView.class);
    target.mPositiveBtn = Utils.findRequiredViewAsType(source, R.id.positive_btn, "field 'mPositiveBtn'", TextView.class);
    target.mNegativeBtn = Utils.findRequiredViewAsType(source, R.id.negative_btn, "field 'mNegativeBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonDialog target = this.target;
    // Unbinding twice throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
    target.mPositiveBtn = null;
    target.mNegativeBtn = null;
  }
}
