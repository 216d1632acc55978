/*
 * Controls the QR code scanner screen and the unlock request that follows a scan. The QRCodeView
 * comes from the attached view, and each camera call is skipped when it is missing. scanEnabled
 * goes false after the first decoded code, after which startScan, resumeScan, pauseScan and
 * stopScan do nothing. The presenter registers on the default EventBus when built and receives
 * unlock and lock-status events on the main thread, turning them into messages on the view.
 * detachView unregisters it and destroys the camera view.
 */
package com.norbenex.sharebike.presenter;

import android.app.Service;
import android.os.Handler;
import android.os.Vibrator;

import com.norbenex.qrcode.core.QRCodeView;
import com.norbenex.sharebike.BikeApplication;
import com.norbenex.sharebike.R;
import com.norbenex.sharebike.metadata.message.EventPreUnlock;
import com.norbenex.sharebike.metadata.message.EventReadLockStatus;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppLogger;
import unnamed.BasePresenter;
import unnamed.LockManager;
import unnamed.ScanContract.ScanView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ScannerQRCodePresenter extends BasePresenter<ScanView> implements QRCodeView.Delegate {
    private boolean scanEnabled;
    private int scanState;
    private Vibrator vibrator;
    private Handler handler;
    /**
     * Tracks whether the flashlight was last opened or closed through this presenter, so
     * toggleTorch can flip it.
     */
    private boolean torchOn = false;

    /**
     * Returns null when no view is attached or the view has no QR view, so callers need only one
     * check.
     */
    private QRCodeView getQRCodeView() {
        return getView() != null && getView().getQrCodeView() != null ? getView().getQrCodeView() : null;
    }

    /**
     * Registration here is paired with the unregister in detachView; a presenter that is never
     * detached stays registered.
     */
    public ScannerQRCodePresenter() {
        scanState = 0;
        handler = new Handler();
        scanEnabled = true;
        vibrator = (Vibrator) BikeApplication.getInstance().getSystemService(Service.VIBRATOR_SERVICE);
        EventBus.getDefault().register(this);
    }

    public void startScan() {
        AppLogger.logDebugMessage("ScannerQRCodePresenter", "start");
        QRCodeView view = getQRCodeView();
        if (view != null && scanEnabled) {
            view.startCamera();
            view.startSpot();
        }

    }

    public void resumeScan() {
        AppLogger.logDebugMessage("ScannerQRCodePresenter", "resume");
        QRCodeView view = getQRCodeView();
        if (view != null && scanEnabled) {
            view.startSpotDelay(300);
        }
    }

    public void pauseScan() {
        AppLogger.logDebugMessage("ScannerQRCodePresenter", "pause");
        QRCodeView view = getQRCodeView();
        if (view != null && scanEnabled) {
            view.stopSpot();
        }

    }

    public void stopScan() {
        AppLogger.logDebugMessage("ScannerQRCodePresenter", "stop");
        QRCodeView view = getQRCodeView();
        if (view != null && scanEnabled) {
            turnOffTorch();
            view.stopCamera();
        }
    }

    @Override
    public void detachView() {
        AppLogger.logDebugMessage("ScannerQRCodePresenter", "destroy");
        EventBus.getDefault().unregister(this);
        // Pending handler callbacks are dropped before the camera view is destroyed.
        handler.removeCallbacksAndMessages(null);
        QRCodeView view = getQRCodeView();
        if (view != null) {
            view.onDestroy();
        }
        super.detachView();
    }

    public void toggleTorch() {
        if (torchOn) {
            turnOffTorch();
        } else {
            turnOnTorch();
        }
    }

    private void turnOnTorch() {
        if (getQRCodeView() != null) {
            torchOn = true;
            getQRCodeView().openFlashlight();
            getView().onOpenFlash();
        }
    }

    /**
     * Called from stopScan as well, so stopping the camera through stopScan also closes the
     * flashlight.
     */
    private void turnOffTorch() {
        if (getQRCodeView() != null) {
            torchOn = false;
            getQRCodeView().closeFlashlight();
            getView().onCloseFlash();
        }
    }

    @Override
    public void onOpenCameraError() {

    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        AppLogger.logDebugMessage("ScannerQRCodePresenter", "onScanQRCodeSuccess：" + result);
        handleScanResult(result);
    }

    /**
     * stopScan runs before scanEnabled is cleared, since it does nothing once the flag is false;
     * after this, later scans on this presenter are ignored. The 200 ms vibration confirms the
     * scan.
     */
    private void handleScanResult(String result) {
        vibrator.vibrate(200);
        stopScan();
        scanEnabled = false;
        if (getView() != null && scanState == 0) {
            requestUnlock(result);
        }
    }

    /**
     * The scanned text is passed unchanged to LockManager as the bike code, after the
     * request_unlocking toast.
     */
    private void requestUnlock(String bikeCode) {
        getView().showToast(getView().getString2(R.string.request_unlocking));
        LockManager.getInstance().requestUnlock(bikeCode);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnLockStatusEvent(EventPreUnlock event) {
        if (getView() != null && event != null) {
            getView().dismissLoading();
            handlePreUnlock(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReadLockStatusEvent(EventReadLockStatus event) {
        if (event == null || getView() == null) {
            AppLogger.logDebugMessage("ScannerQRCodePresenter", "onReadLockStatusEvent is null");
            return;
        }
        getView().dismissLoading();
        showReadLockStatus(event.succeed, event.value);
    }

    /**
     * A successful pre-unlock lets the view move on; a failed one shows the event's errorMsg.
     */
    private void handlePreUnlock(EventPreUnlock event) {
        if (event.succeed) {
            getView().onScanSuccess();
        } else {
            getView().showResult(event.errorMsg);
        }
    }


    /**
     * A failed read shows unlock_exception. Otherwise, value 1 picks unlock_is_opened, 0 picks
     * unlock_exception, and -1 picks the bluetooth-closed message; any other value, such as 2,
     * falls back to unlock_lock_status_error.
     */
    private void showReadLockStatus(boolean succeed, int value) {
        if (!succeed) {
            getView().showResult(getView().getString2(R.string.unlock_exception));
        } else {
            int stringId = R.string.unlock_lock_status_error;
            if (value == 1) {
                stringId = R.string.unlock_is_opened;
            } else if (value == 0) {
                stringId = R.string.unlock_exception;
            } else if (value == -1) {
                stringId = R.string.unlock_lock_status_bluetooth_closed;
            }
            getView().showResult(getView().getString2(stringId));
        }
    }
}
