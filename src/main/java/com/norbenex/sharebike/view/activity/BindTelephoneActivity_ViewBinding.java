/*
 * Binds the phone-binding screen. The bind button, icon image and login-type image fields are
 * filled from the layout, and tapping the button calls onBindClick. Each id must be present,
 * otherwise binding fails with an error naming the field. unbind nulls the fields and detaches the
 * button listener, and it throws if called twice.
 */
package com.norbenex.sharebike.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.norbenex.sharebike.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class BindTelephoneActivity_ViewBinding implements Unbinder {
  private BindTelephoneActivity target;

  private View bindBtnView;

  public BindTelephoneActivity_ViewBinding(final BindTelephoneActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the tap handler, which is why the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.bind_btn, "field 'mBindBtn' and method 'onBindClick'");
    // castView checks that the view is a Button and fails with an error naming the field if it is
    // not.
    target.mBindBtn = Utils.castView(view, R.id.bind_btn, "field 'mBindBtn'", Button.class);
    bindBtnView = view;
    bindBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick();
      }
    });
    target.mIconImage = Utils.findRequiredViewAsType(source, R.id.icon_image, "field 'mIconImage'", ImageView.class);
    target.mLoginTypeImage = Utils.findRequiredViewAsType(source, R.id.login_type_image, "field 'mLoginTypeImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    BindTelephoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBindBtn = null;
    target.mIconImage = null;
    target.mLoginTypeImage = null;

    // Detaching the listener stops the view from holding a handler that refers to the activity.
    bindBtnView.setOnClickListener(null);
    bindBtnView = null;
  }
}
