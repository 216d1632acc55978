/*
 * Binds PayWayView's two checkboxes and two row layouts by id, and sends clicks from all four
 * views to onPayWayClick. Each view is also kept in a field of this binding, so unbind can remove
 * its click listener after clearing the target's fields.
 */
package com.norbenex.sharebike.widget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.norbenex.sharebike.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class PayWayView_ViewBinding implements Unbinder {
  private PayWayView target;

  private View alipayCheckBoxView;

  private View wechatpayCheckBoxView;

  private View alipayLayoutView;

  private View wechatpayLayoutView;

  public PayWayView_ViewBinding(final PayWayView target, View source) {
    this.target = target;

    View view;
    // findRequiredView only checks that the view exists, and castView then checks its type. The
    // description names both the field and the method, and it appears in whichever error is
    // thrown.
    view = Utils.findRequiredView(source, R.id.checkbox_ali, "field 'mAlipayCheckBox' and method 'onPayWayClick'");
    target.mAlipayCheckBox = Utils.castView(view, R.id.checkbox_ali, "field 'mAlipayCheckBox'", CheckBox.class);
    alipayCheckBoxView = view;
    // Passing clicked lets onPayWayClick tell the four sources apart by id. Like every debouncing
    // listener, this one ignores clicks that arrive before the re-enable posted after a handled
    // click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPayWayClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_wechat, "field 'mWechatpayCheckBox' and method 'onPayWayClick'");
    target.mWechatpayCheckBox = Utils.castView(view, R.id.checkbox_wechat, "field 'mWechatpayCheckBox'", CheckBox.class);
    wechatpayCheckBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPayWayClick(clicked);
      }
    });
    // The row layouts share the same handler, so a tap on a row is handled the same way as a tap
    // on its checkbox.
    view = Utils.findRequiredView(source, R.id.alipay_view, "field 'mAlipayView' and method 'onPayWayClick'");
    target.mAlipayView = Utils.castView(view, R.id.alipay_view, "field 'mAlipayView'", LinearLayout.class);
    alipayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPayWayClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechatpay_view, "field 'mWechatpayView' and method 'onPayWayClick'");
    target.mWechatpayView = Utils.castView(view, R.id.wechatpay_view, "field 'mWechatpayView'", LinearLayout.class);
    wechatpayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPayWayClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PayWayView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a second unbind throws.
    this.target = null;

    target.mAlipayCheckBox = null;
    target.mWechatpayCheckBox = null;
    target.mAlipayView = null;
    target.mWechatpayView = null;

    // Removing the four listeners releases the references to target held by their anonymous
    // classes.
    alipayCheckBoxView.setOnClickListener(null);
    alipayCheckBoxView = null;
    wechatpayCheckBoxView.setOnClickListener(null);
    wechatpayCheckBoxView = null;
    alipayLayoutView.setOnClickListener(null);
    alipayLayoutView = null;
    wechatpayLayoutView.setOnClickListener(null);
    wechatpayLayoutView = null;
  }
}
