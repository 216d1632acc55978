package com.norbenex.sharebike.widget;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.norbenex.sharebike.R;
import butterknife.internal.Utils;


public class VerticalIconLabelView_ViewBinding implements Unbinder {
  private VerticalIconLabelView target;

  /**
   * Written directly into package-visible fields. spaceLine is bound as a plain View because only
   * visibility and background are used.
   */
  public VerticalIconLabelView_ViewBinding(VerticalIconLabelView target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.item_icon, "field 'icon'", ImageView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.item_label, "field 'label'", TextView.class);
    target.spaceLine = Utils.findRequiredView(source, R.id.space_line, "field 'spaceLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VerticalIconLabelView target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.label = null;
    target.spaceLine = null;
  }
}
