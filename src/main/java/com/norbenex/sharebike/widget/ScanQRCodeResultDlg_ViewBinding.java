/*
 * Connects ScanQRCodeResultDlg's re-scan button to its field and to its resScannerClick method,
 * and undoes both on unbind. The button view is kept here so unbind can remove the click listener
 * it installed.
 */
package com.norbenex.sharebike.widget;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.norbenex.sharebike.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class ScanQRCodeResultDlg_ViewBinding implements Unbinder {
  private ScanQRCodeResultDlg target;

  private View reScannerBtnView;

  public ScanQRCodeResultDlg_ViewBinding(final ScanQRCodeResultDlg target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click method, and it throws if the id is
    // absent from the inflated layout.
    view = Utils.findRequiredView(source, R.id.re_scanner_btn, "field 'mReScannerBtn' and method 'resScannerClick'");
    target.mReScannerBtn = Utils.castView(view, R.id.re_scanner_btn, "field 'mReScannerBtn'", Button.class);
    reScannerBtnView = view;
    // The debouncing listener ignores further clicks that arrive before the current one has
    // finished, so one tap does not run resScannerClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.resScannerClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanQRCodeResultDlg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReScannerBtn = null;

    // Removing the listener keeps the button from calling into the dialog after unbinding.
    reScannerBtnView.setOnClickListener(null);
    reScannerBtnView = null;
  }
}
