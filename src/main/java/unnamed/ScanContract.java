/*
 * Declares the QR scan view: result display, scanner view, flash toggles and success.
 */
package unnamed;

import com.norbenex.qrcode.core.QRCodeView;

public interface ScanContract {

  interface ScanView extends RideView {

    void showResult(String s);
    QRCodeView getQrCodeView();

    void onOpenFlash();

    void onCloseFlash();

    void onScanSuccess();


  }
}
