/*
 * Lets the user pick a picture from the gallery or take one with the camera, optionally crops it,
 * and returns the result URI as the data of the result intent. A bottom dialog offers the choice,
 * and its listener starts the camera (request 1) or the gallery (request 2). onActivityResult
 * receives the image, and handleImageSelected either finishes at once or starts a crop (request
 * 3), whose result finishes the activity. imageUri, cropUri and cropFilePath carry state between
 * these steps and are saved across recreation.
 */
package com.norbenex.sharebike.view.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;

import com.norbenex.sharebike.R;
import com.norbenex.sharebike.view.base.BaseAppCompatActivity;
import com.norbenex.sharebike.widget.BottomSelectPhotoDialog;

import java.io.File;

import unnamed.AppLogger;
import unnamed.ImageFileUtils;
import unnamed.FileManager;

public class SelectIconActivity extends BaseAppCompatActivity {

    /**
     * Reference to the choice dialog, set when it is first shown or found again by its tag after
     * recreation.
     */
    private BottomSelectPhotoDialog photoDialog;

    /**
     * Runs the delayed finish posted by onCancel; onDestroy clears it.
     */
    private Handler handler = new Handler();

    /**
     * Crop aspect ratio taken from the launching intent, 1:1 when the extras are absent.
     */
    private int aspectX = 1;

    private int aspectY = 1;

    /**
     * Source image: the camera output URI set before the camera is launched, or the URI returned
     * by the gallery.
     */
    private Uri imageUri;

    /**
     * Crop output file URI; stays null when no crop ran, and the crop result then falls back to
     * imageUri.
     */
    private Uri cropUri;

    private String cropFilePath;

    /**
     * Overwritten in onCreate from the intent, where a missing extra counts as true.
     */
    private boolean needCrop = false;

    /**
     * Builds an intent that crops at the given ratio, e.g. 1 and 1 for a square picture.
     */
    public static final Intent createIntentWithCrop(Context context, int aspectX, int aspectY) {
        Intent intent = new Intent(context, SelectIconActivity.class);
        intent.putExtra("SelectIconActivity.aspectx", aspectX);
        intent.putExtra("SelectIconActivity.aspecty", aspectY);
        intent.putExtra("SelectIconActivity.need_crop", true);
        return intent;
    }

    /**
     * The aspect extras are left out because they only matter when cropping.
     */
    public static final Intent createIntent(Context context) {
        Intent intent = new Intent(context, SelectIconActivity.class);
        intent.putExtra("SelectIconActivity.need_crop", false);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        aspectX = getIntent().getIntExtra("SelectIconActivity.aspectx", 1);
        aspectY = getIntent().getIntExtra("SelectIconActivity.aspecty", 1);
        // Defaults to true, so an intent built without either factory still crops.
        needCrop = getIntent().getBooleanExtra("SelectIconActivity.need_crop", true);
        // Only a fresh start shows the dialog. On recreation the saved URIs and path are restored
        // instead, because a camera, gallery or crop result may still arrive.
        if (savedInstanceState == null) {
            showPhotoDialog();
        } else {
            imageUri = savedInstanceState.getParcelable("SelectIconActivity.image_uri");
            cropUri = savedInstanceState.getParcelable("SelectIconActivity.crop_uri");
            cropFilePath = savedInstanceState.getString("SelectIconActivity.crop_path");
            // The fragment manager restores the dialog itself; only its listener needs setting.
            photoDialog = (BottomSelectPhotoDialog) getSupportFragmentManager().findFragmentByTag("bottom_dlg");
            if (photoDialog != null) {
                photoDialog.setListener(photoSelectListener);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The external camera, gallery or crop screen can outlive this instance; saving these lets
        // onActivityResult work after recreation.
        outState.putParcelable("SelectIconActivity.image_uri", imageUri);
        outState.putParcelable("SelectIconActivity.crop_uri", cropUri);
        outState.putString("SelectIconActivity.crop_path", cropFilePath);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_user_icon;
    }

    private void showPhotoDialog() {
        photoDialog = new BottomSelectPhotoDialog();
        photoDialog.setListener(photoSelectListener);
        // Non-cancelable, so the back key or an outside tap cannot dismiss it silently; leaving
        // goes through the listener's onCancel.
        photoDialog.setCancelable(false);
        photoDialog.show(getSupportFragmentManager(), "bottom_dlg");
    }

    // request codes: 1 = camera, 2 = gallery, 3 = crop
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLogger.logDebugMessage("SelectIconActivity",
                "onActivityResult:requestCode " + requestCode + ",resultCode:" + resultCode);
        // A cancelled crop deletes the crop file and returns RESULT_CANCELED. A cancelled camera
        // or gallery just finishes, leaving the default cancelled result.
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == 3) {
                FileManager.deleteFile(cropFilePath);
                finishWithResult(Activity.RESULT_CANCELED, null);
            }else
                finish();
            return;
        }
        if (requestCode == 2) {
            // A gallery result without data leaves the activity open with nothing further started.
            if (data != null) {
                imageUri = data.getData();
                handleImageSelected();
            }
        } else if (requestCode == 1) {
            // The camera wrote to the imageUri set before launch, so the result data is not read.
            handleImageSelected();
        } else if (requestCode == 3) {
            // Returns the crop output, or imageUri if cropUri was never set.
            finishWithResult(Activity.RESULT_OK, cropUri == null ? imageUri : cropUri);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending delayed finish from onCancel so it does not run on a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
    }

    private void handleImageSelected() {
        if (!needCrop) {
            finishWithResult(Activity.RESULT_OK, imageUri);
        } else {
            // Each crop gets a new file path, which is deleted again if the crop is cancelled.
            cropFilePath = ImageFileUtils.createCropFilePath();
            cropUri = Uri.fromFile(new File(cropFilePath));
            ImageFileUtils.startCrop(SelectIconActivity.this, imageUri, cropUri, aspectX, aspectY, 3);
        }
    }

    private void finishWithResult(int result, Uri imageUri) {
        Intent intent = new Intent();
        // With a null URI the caller gets an intent without data.
        if (imageUri != null) {
            intent.setData(imageUri);
        }
        setResult(result, intent);
        finish();
    }

    private BottomSelectPhotoDialog.OnPhotoSelectListener photoSelectListener = new BottomSelectPhotoDialog.OnPhotoSelectListener() {
        @Override
        public void onGallery() {
            openGallery();
        }

        @Override
        public void onCamera() {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                openCamera();
            } else {
                openCameraWithMediaStore();
            }
        }

        @Override
        public void onCancel() {
            // Waits 300 ms and then finishes with a fade transition; posting through the field
            // lets onDestroy cancel it.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            }, 300);
        }
    };

    /**
     * openCamera 调用相机
     */
    void openCamera() {
        // On older versions the camera writes to a file URI created by ImageFileUtils, which also
        // becomes imageUri for handleImageSelected.
        imageUri = ImageFileUtils.createCameraUri();
        Intent iCap = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        iCap.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        iCap.putExtra("return-data", true);
        startActivityForResult(iCap, 1);
    }

    /**
     * openCamera7.0 调用相机
     */
    void openCameraWithMediaStore() {
        Intent iCap = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ContentValues contentValues = new ContentValues(1);
        // The DATA column names the file the camera should write, and insert returns the content
        // URI that is kept as imageUri.
        contentValues.put(MediaStore.Images.Media.DATA,
                ImageFileUtils.createCameraFilePath());
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues);
        iCap.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        iCap.putExtra("return-data", true);
        startActivityForResult(iCap, 1);
    }

    /**
     * openGallery 从相册选择图片
     */
    void openGallery() {
        Intent i = new Intent(Intent.ACTION_PICK);
        i.setType("image/*");
        startActivityForResult(i, 2);
    }
}
