/*
 * Connects TitleSecondaryView's back area, back icon, left text, title and right text to the
 * children inflated into the view, and nulls them on unbind. TitleSecondaryView's own bind call
 * triggers it with the view as both target and source, because the layout was inflated into
 * itself.
 */
package com.norbenex.sharebike.widget;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.norbenex.sharebike.R;
import butterknife.internal.Utils;


public class TitleSecondaryView_ViewBinding implements Unbinder {
  private TitleSecondaryView target;

  /**
   * A missing id or a view of the wrong type makes construction throw, naming the affected field.
   */
  public TitleSecondaryView_ViewBinding(TitleSecondaryView target, View source) {
    this.target = target;

    target.mBackView = Utils.findRequiredViewAsType(source, R.id.secondary_page_title_back, "field 'mBackView'", LinearLayout.class);
    target.mBackIcon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'mBackIcon'", ImageView.class);
    target.mLeftText = Utils.findRequiredViewAsType(source, R.id.secondary_page_title_btn_left, "field 'mLeftText'", TextView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.secondary_title, "field 'mTitleView'", TextView.class);
    target.mRightView = Utils.findRequiredViewAsType(source, R.id.secondary_page_title_btn_right, "field 'mRightView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleSecondaryView target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackView = null;
    target.mBackIcon = null;
    target.mLeftText = null;
    target.mTitleView = null;
    target.mRightView = null;
  }
}
