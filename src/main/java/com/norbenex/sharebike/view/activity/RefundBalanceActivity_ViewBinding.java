/*
 * Connects RefundBalanceActivity's seven form views to the layout and routes three clicks. Both
 * payment rows go to onPayWayClick with the clicked view, and ok_btn goes to onRefundClick. Each
 * click passes through a DebouncingOnClickListener, which drops further clicks until the current
 * click's reset has been posted to the main thread. unbind nulls the fields, detaches the three
 * listeners and throws if the binding was already cleared.
 */
package com.norbenex.sharebike.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.norbenex.sharebike.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class RefundBalanceActivity_ViewBinding implements Unbinder {
  private RefundBalanceActivity target;

  /**
   * The row views are kept only so their listeners can be detached in unbind; the activity has no
   * fields for them.
   */
  private View wechatPayView;
  private View alipayView;
  private View okBtn;

  public RefundBalanceActivity_ViewBinding(RefundBalanceActivity target, View source) {
    this.target = target;

    target.mBalanceText = Utils.findRequiredViewAsType(source, R.id.balance_text, "field 'mBalanceText'", TextView.class);
    target.mAliPayBox = Utils.findRequiredViewAsType(source, R.id.alipay_checkbox, "field 'mAliPayBox'", ImageView.class);
    target.mWechatPayBox = Utils.findRequiredViewAsType(source, R.id.wechatpay_checkbox, "field 'mWechatPayBox'", ImageView.class);
    target.mAccountText = Utils.findRequiredViewAsType(source, R.id.refund_account_text, "field 'mAccountText'", TextView.class);
    target.mAccountEdit = Utils.findRequiredViewAsType(source, R.id.refund_account_edit, "field 'mAccountEdit'", EditText.class);
    target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.refund_name_edit, "field 'mNameEdit'", EditText.class);
    target.mCardNoEdit = Utils.findRequiredViewAsType(source, R.id.refund_card_no_edit, "field 'mCardNoEdit'", EditText.class);
    // One local reference is reused for each clickable lookup in turn.
    View view;
    view = Utils.findRequiredView(source, R.id.wechatpay_view, "method 'onPayWayClick'");
    wechatPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The clicked row is passed on because onPayWayClick tells the two rows apart by id.
        target.onPayWayClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.alipay_view, "method 'onPayWayClick'");
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onPayWayClick(view);
      }
    });
    // ok_btn is looked up last, so if the id is missing this throws with the quoted method name
    // after the earlier fields were already set.
    view = Utils.findRequiredView(source, R.id.ok_btn, "method 'onRefundClick'");
    okBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onRefundClick();
      }
    });
  }

  @Override
  public void unbind() {
    RefundBalanceActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Binding already cleared.");
    }
    // target is cleared first, so a second unbind throws at the check above instead of touching
    // views that were already nulled.
    this.target = null;

    target.mBalanceText = null;
    target.mAliPayBox = null;
    target.mWechatPayBox = null;
    target.mAccountText = null;
    target.mAccountEdit = null;
    target.mNameEdit = null;
    target.mCardNoEdit = null;

    // The listeners are removed so the views no longer refer to the activity after unbinding.
    wechatPayView.setOnClickListener(null);
    wechatPayView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
    okBtn.setOnClickListener(null);
    okBtn = null;
  }
}
