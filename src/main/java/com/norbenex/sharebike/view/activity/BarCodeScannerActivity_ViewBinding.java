/*
 * Connects the scanner screen's layout to its activity. The constructor fills the three view
 * fields. It also attaches tap handlers that call onLightClick for light_view and viewInputBikeNo
 * for input_view. The two tapped views are kept so that unbind can detach their listeners, and
 * unbind nulls every field it filled. Each lookup requires its id in the layout; a missing view
 * stops binding with an error naming the field or method.
 */
package com.norbenex.sharebike.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.norbenex.qrcode.core.QRCodeView;
import com.norbenex.sharebike.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class BarCodeScannerActivity_ViewBinding implements Unbinder {
  private BarCodeScannerActivity target;

  private View lightView;

  private View inputView;

  public BarCodeScannerActivity_ViewBinding(final BarCodeScannerActivity target, View source) {
    this.target = target;

    View view;
    target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mQRCodeView'", QRCodeView.class);
    target.mLightIcon = Utils.findRequiredViewAsType(source, R.id.light_icon, "field 'mLightIcon'", ImageView.class);
    target.mLightLabel = Utils.findRequiredViewAsType(source, R.id.light_label, "field 'mLightLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.light_view, "method 'onLightClick'");
    lightView = view;
    // The debouncing listener filters out rapid repeat taps, so a quick double tap does not toggle
    // the torch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLightClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.input_view, "method 'viewInputBikeNo'");
    inputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewInputBikeNo();
      }
    });
  }

  @Override
  public void unbind() {
    BarCodeScannerActivity target = this.target;
    // A second unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQRCodeView = null;
    target.mLightIcon = null;
    target.mLightLabel = null;

    // Listeners are removed so that the views no longer hold handlers referring to the activity.
    lightView.setOnClickListener(null);
    lightView = null;
    inputView.setOnClickListener(null);
    inputView = null;
  }
}
