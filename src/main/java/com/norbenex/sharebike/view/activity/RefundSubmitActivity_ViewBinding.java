/*
 * Binds RefundSubmitActivity's title view and routes ok_btn and bill_btn clicks to onOkClick and
 * onBillClick through debouncing listeners. The constructor fails with the quoted description if
 * any id is missing. unbind clears the field, detaches both listeners and throws on a second call.
 */
package com.norbenex.sharebike.view.activity;

import android.view.View;

import butterknife.Unbinder;

import com.norbenex.sharebike.R;
import com.norbenex.sharebike.widget.TitleSecondaryView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class RefundSubmitActivity_ViewBinding implements Unbinder {
  private RefundSubmitActivity target;

  /**
   * The buttons have no fields in the activity; these references exist only so unbind can remove
   * their listeners.
   */
  private View okBtn;
  private View billBtn;

  public RefundSubmitActivity_ViewBinding(RefundSubmitActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleSecondaryView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ok_btn, "method 'onOkClick'");
    okBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onOkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bill_btn, "method 'onBillClick'");
    billBtn = view;
    // Rapid repeat taps are dropped, so one quick double tap does not open the bill list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBillClick();
      }
    });
  }

  @Override
  public void unbind() {
    RefundSubmitActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Binding already cleared.");
    }
    // Cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.mTitleView = null;

    okBtn.setOnClickListener(null);
    okBtn = null;
    billBtn.setOnClickListener(null);
    billBtn = null;
  }
}
