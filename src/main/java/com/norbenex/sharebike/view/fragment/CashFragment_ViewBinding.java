package com.norbenex.sharebike.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.norbenex.sharebike.R;
import com.norbenex.sharebike.widget.PayWayView;

import unnamed.ViewClickListener;
import unnamed.ViewFinder;

/**
 * Binds CashFragment's two fields and routes ok_btn clicks to onPayClick.
 */
public class CashFragment_ViewBinding implements Unbinder {
  private CashFragment target;

  private View okButton;

  public CashFragment_ViewBinding(final CashFragment target, View source) {
    this.target = target;

    View view;
    target.mPayWayView = ViewFinder.findRequiredViewAsType(source, R.id.pay_way_view, "field 'mPayWayView'", PayWayView.class);
    target.mCashText = ViewFinder.findRequiredViewAsType(source, R.id.cash_text, "field 'mCashText'", TextView.class);
    // ok_btn has no field in the fragment; its view is kept only in okButton here.
    view = ViewFinder.findRequiredView(source, R.id.ok_btn, "method 'onPayClick'");
    okButton = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.onPayClick();
      }
    });
  }
}
