/*
 * Binds EmptyView's icon and tip fields by id from the inflated source, and nulls them on unbind.
 */
package com.norbenex.sharebike.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.norbenex.sharebike.R;
import butterknife.internal.Utils;


public class EmptyView_ViewBinding implements Unbinder {
  private EmptyView target;

  public EmptyView_ViewBinding(EmptyView target, View source) {
    this.target = target;

    // Throws if either id is missing or names a view of the wrong type.
    target.mEmptyIcon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'mEmptyIcon'", ImageView.class);
    target.mEmptyTip = Utils.findRequiredViewAsType(source, R.id.empty_tip, "field 'mEmptyTip'", TextView.class);
  }

  @Override
  public void unbind() {
    EmptyView target = this.target;
    // The local copy lets this.target be cleared first, and a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyIcon = null;
    target.mEmptyTip = null;
  }
}
