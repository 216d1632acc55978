/*
 * Starts an unlock from a typed bike number and controls the camera torch. unlock shows loading
 * and asks LockManager to unlock. The results come back as EventPreUnlock and EventReadLockStatus
 * on the main thread; each handler dismisses loading and then shows success or a message. The
 * presenter registers with EventBus in its constructor and unregisters in detachView. The torch
 * uses a lazily opened Camera, which both onResume and detachView release.
 */
package com.norbenex.sharebike.presenter;

import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.text.TextUtils;

import com.norbenex.sharebike.R;
import com.norbenex.sharebike.metadata.AILock;
import com.norbenex.sharebike.metadata.message.EventPreUnlock;
import com.norbenex.sharebike.metadata.message.EventReadLockStatus;

import java.io.IOException;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppLogger;
import unnamed.BasePresenter;
import unnamed.InputBikeNoContract;
import unnamed.LockManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InputBikeNoPresenter extends BasePresenter<InputBikeNoContract.InputBikeNoView> {
    /**
     * Null until the torch is first turned on; hasFlashLight treats null as no flash, so the torch
     * methods do nothing then.
     */
    private Camera camera;

    public InputBikeNoPresenter() {
        // Paired with EventBus.getDefault().unregister(this) in detachView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachView() {
        EventBus.getDefault().unregister(this);
        if (camera != null) {
            camera.release();
        }
        camera = null;
        super.detachView();
    }

    public void unlock() {
        String bikeNo = getView().getBikeNo();
        if (!TextUtils.isEmpty(bikeNo)) {
            getView().showLoading(getView().getString2(R.string.request_unlocking));
            // Nothing is returned here; the outcome arrives through the event handlers below.
            LockManager.getInstance().requestUnlock(bikeNo);
        }
    }

    /**
     * 预解锁通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPreUnLockStatusEvent(EventPreUnlock event) {
        // A null event or a detached view is only logged.
        if (event != null && getView() != null) {
            getView().dismissLoading();

            onPreUnlockResult(event.succeed, event.errorMsg, event.aiLock);
        } else {
            AppLogger.logDebugMessage("InputBikeNoPresenter", "onPreUnLockStatusEvent is null");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReadLockStatusEvent(EventReadLockStatus event) {
        if (event != null && getView() != null) {
            getView().dismissLoading();

            showReadStatusError(event.succeed, event.value);
        } else {
            AppLogger.logDebugMessage("InputBikeNoPresenter", "onReadLockStatusEvent is null");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The torch is switched off while the camera is still held; the camera is then released
        // and nulled, so the next toggle reopens it.
        closeFlashLight();

        if (camera != null) {
            camera.release();
        }
        camera = null;
    }

    /**
     * 切换闪光灯
     */
    public void toggleFlashLight() {
        if (isFlashLightOn()) {
            closeFlashLight();
        } else {
            openFlashLight();
        }
    }

    /**
     * 显示读取状态失败
     * 1: 已打开, 0: 异常, -1: 蓝牙已关闭
     */
    private void showReadStatusError(boolean result, int value) {
        // A failed read shows the exception message whatever the value. For example, succeed true
        // with value -1 shows the bluetooth-closed message, while value 2 falls through to the
        // generic lock-status error.
        if (!result) {
            getView().showError(getView().getString2(R.string.unlock_exception));
        } else if (value == 1) {
            getView().showError(getView().getString2(R.string.unlock_is_opened));
        } else if (value == 0) {
            getView().showError(getView().getString2(R.string.unlock_exception));
        } else if (value == -1) {
            getView().showError(getView().getString2(R.string.unlock_lock_status_bluetooth_closed));
        } else {
            getView().showError(getView().getString2(R.string.unlock_lock_status_error));
        }
    }

    private void onPreUnlockResult(boolean result, String errorMsg, AILock aiLock) {
        if (result) {
            getView().onLockSuccess();
        } else {
            getView().showError(errorMsg);
        }
    }

    private void openFlashLight() {
        if (camera == null) {
            // Camera.open() returns null on a device without a back-facing camera, which the check
            // below and hasFlashLight both handle.
            camera = Camera.open();

            if(camera != null) {
                try {
                    // 确保闪光灯可用
                    SurfaceTexture tex = new SurfaceTexture(0);
                    camera.setPreviewTexture(tex);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Needs an open camera and the device flash feature; without a flash the camera stays open
        // but nothing more happens.
        if (hasFlashLight()) {
            AppLogger.logDebugMessage("InputBikeNoPresenter", "openFlashLight");
            Camera.Parameters p = camera.getParameters();
            p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(p);
            // The preview starts after torch mode is set; closeFlashLight sets the mode off and
            // stops the preview.
            camera.startPreview();
        }
    }

    private void closeFlashLight() {
        if (hasFlashLight()) {
            AppLogger.logDebugMessage("InputBikeNoPresenter", "closeFlashLight");
            Camera.Parameters p = camera.getParameters();
            p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(p);
            camera.stopPreview();
        }
    }

    private boolean isFlashLightOn() {
        // Reports on unless the mode equals FLASH_MODE_OFF; with no camera or flash it is false,
        // so toggleFlashLight tries to open.
        return hasFlashLight() && !TextUtils.equals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
    }

    private boolean hasFlashLight() {
        // Goes through getView(), so every torch method needs an attached view.
        return camera != null &&
                getView().getContext2().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }
}
