/*
 * Shows a camera preview under a scan box and turns preview frames into decoded text. startCamera
 * opens the camera, and startPreview runs only once both the camera and the surface exist,
 * whichever comes last. While spotting is set, requestFrame asks for one frame at a time;
 * onPreviewFrame gives it to a PreviewDecodeTask that calls processData, and the result either
 * asks for the next frame or goes to the delegate. stopSpot and stopCamera undo these steps, and
 * onDestroy also drops the delegate.
 */
package com.norbenex.qrcode.core;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import java.util.List;

import unnamed.AppLogger;
import unnamed.PreviewDecodeTask;

/**
 * Camera preview with a scan box. While spotting, each requested preview frame is decoded off the
 * main thread by a {@link PreviewDecodeTask} calling {@link #processData}; a frame without a code
 * asks for the next one, and decoded text goes to the {@link Delegate}.
 */
public abstract class QRCodeView extends RelativeLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {
    private static final String TAG = "QRCodeView";

    protected Camera camera;
    protected SurfaceView previewView;
    protected ScanBoxView scanBoxView;
    protected Delegate delegate;

    /**
     * Bound to the main looper, so the delayed spotTask runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Frames and decode results that arrive while this is false are dropped.
     */
    private boolean spotting;
    private boolean surfaceReady;
    /**
     * True only between a successful startPreview and a stopPreview, so the preview is never
     * started twice or stopped when not running.
     */
    private boolean previewing;
    /**
     * At most one decode is held; a newer frame or stopSpot cancels it first.
     */
    private PreviewDecodeTask decodeTask;

    /**
     * Only asks for a frame, so if spotting was stopped before it runs it does nothing.
     */
    private final Runnable spotTask = new Runnable() {
        @Override
        public void run() {
            requestFrame();
        }
    };

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        previewView = new SurfaceView(context);
        scanBoxView = new ScanBoxView(context);
    }

    /**
     * Decodes one frame of luminance bytes; returns the text, or null when the frame holds none.
     */
    public abstract String processData(byte[] data, int width, int height, boolean isRetry);

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Puts the preview surface and the scan box into this view.
     */
    public void setup() {
        // The parent check lets setup be called again safely; without it the callback would be
        // registered twice and addView would throw for views that already have a parent.
        if (previewView.getParent() == null) {
            previewView.getHolder().addCallback(this);
            addView(previewView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Opens the back camera; the preview starts once the surface is there. A camera that cannot
     * be opened is reported through onOpenCameraError.
     */
    public void startCamera() {
        // An already open camera is kept, so startSpotDelay can call this on every scan.
        if (camera != null) {
            return;
        }
        try {
            // Camera.open() returns null when there is no back camera and throws when the camera
            // cannot be opened; both end in onOpenCameraError.
            camera = Camera.open();
        } catch (RuntimeException e) {
            AppLogger.logErrorMessage(TAG, "open camera failed: " + e.getMessage());
            camera = null;
        }
        if (camera == null) {
            if (delegate != null) {
                delegate.onOpenCameraError();
            }
            return;
        }
        // Rotates only the shown preview; the bytes given to onPreviewFrame are not rotated.
        camera.setDisplayOrientation(90);
        // Does nothing if the surface is not created yet; surfaceCreated starts the preview then.
        startPreview();
    }

    public void stopCamera() {
        // Spotting stops first so no frame request or decode is left on a camera about to be
        // released.
        stopSpot();
        if (camera != null) {
            if (previewing) {
                camera.stopPreview();
            }
            camera.release();
            camera = null;
        }
        previewing = false;
    }

    public void startSpot() {
        spotting = true;
        // With no open camera nothing is requested, and startCamera does not request a frame
        // later.
        requestFrame();
    }

    /**
     * Opens the camera if needed and starts decoding after the given delay in milliseconds.
     */
    public void startSpotDelay(int delay) {
        spotting = true;
        startCamera();
        // Removing the earlier post means repeated calls leave a single pending request, timed
        // from the last call.
        handler.removeCallbacks(spotTask);
        handler.postDelayed(spotTask, delay);
    }

    public void stopSpot() {
        spotting = false;
        handler.removeCallbacks(spotTask);
        cancelDecode();
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
        }
    }

    public void openFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void closeFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /**
     * The flash changes only when the camera lists the mode; with no camera, or a null list on a
     * device without flash, nothing happens.
     */
    private void setFlashMode(String mode) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    private void startPreview() {
        // Called from both startCamera and surfaceCreated; it starts the preview on whichever call
        // comes second.
        if (camera == null || !surfaceReady || previewing) {
            return;
        }
        try {
            camera.setPreviewDisplay(previewView.getHolder());
            camera.startPreview();
            previewing = true;
        } catch (Exception e) {
            AppLogger.logErrorMessage(TAG, "start preview failed: " + e.getMessage());
            if (delegate != null) {
                delegate.onOpenCameraError();
            }
        }
    }

    /**
     * Asks the camera for its next preview frame.
     */
    private void requestFrame() {
        // A one-shot callback delivers a single frame and then clears itself, so the next frame is
        // only asked for after a decode finds nothing.
        if (spotting && camera != null) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    private void cancelDecode() {
        if (decodeTask != null) {
            decodeTask.cancelDecode();
            decodeTask = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!spotting || data == null || camera == null) {
            return;
        }
        // Cancels the previous decode so only the newest frame is being decoded.
        cancelDecode();
        decodeTask = new PreviewDecodeTask(camera, data, new PreviewDecodeTask.PreviewDecoder() {
            @Override
            public String decode(byte[] rawData, int width, int height, boolean ori) {
                return processData(rawData, width, height, ori);
            }
        }) {
            @Override
            protected void onPostExecute(String result) {
                // Checked again because stopSpot may have run while the frame was decoding.
                if (!spotting) {
                    return;
                }
                // Null or empty means no code in this frame, so the next frame is requested; a
                // found code ends the loop until startSpot is called again.
                if (TextUtils.isEmpty(result)) {
                    requestFrame();
                } else if (delegate != null) {
                    delegate.onScanQRCodeSuccess(result);
                }
            }
        }.start();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the preview stops; the camera stays open and a new surface restarts the preview.
        surfaceReady = false;
        if (camera != null && previewing) {
            camera.stopPreview();
        }
        previewing = false;
    }

    /**
     * onOpenCameraError comes from startCamera or a failed preview start; onScanQRCodeSuccess
     * comes once per scan that finds a code.
     */
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onOpenCameraError();
    }
}
