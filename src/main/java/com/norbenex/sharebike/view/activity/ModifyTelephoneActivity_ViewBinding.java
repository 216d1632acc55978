/*
 * Binds ModifyTelephoneActivity's title view from the inflated layout. There are no click
 * handlers, so unbind only clears mTitleView and guards against a second call.
 */
package com.norbenex.sharebike.view.activity;

import android.view.View;

import butterknife.Unbinder;

import com.norbenex.sharebike.R;
import com.norbenex.sharebike.widget.TitleSecondaryView;
import butterknife.internal.Utils;


public class ModifyTelephoneActivity_ViewBinding implements Unbinder {
  private ModifyTelephoneActivity target;

  public ModifyTelephoneActivity_ViewBinding(ModifyTelephoneActivity target, View source) {
    this.target = target;

    // Fails with the quoted field description if title_view is missing or is not a
    // TitleSecondaryView.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleSecondaryView.class);
  }

  @Override
  public void unbind() {
    ModifyTelephoneActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Binding already cleared.");
    }
    this.target = null;

    target.mTitleView = null;
  }
}
