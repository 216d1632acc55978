/*
 * Start screen that initialises the app, makes sure the location, phone-state and storage
 * permissions are held, and after a 1.5 s pause routes to login or the main screen. onPostCreate
 * calls checkPermission. If permissions are missing, EasyPermissions asks for them and, once all
 * are granted, calls checkPermission again through its AfterPermissionGranted(1) annotation. A
 * denial either finishes, or when permanent opens the app settings screen, whose return goes
 * through onActivityResult and recheckPermission. Request code 1 serves both the permission
 * request and the settings screen.
 */
package com.norbenex.sharebike.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.norbenex.sharebike.BikeApplication;
import com.norbenex.sharebike.R;
import com.norbenex.sharebike.view.base.BaseAppCompatActivity;

import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import unnamed.AppInitializer;
import unnamed.AppLogger;
import unnamed.UserManager;

public class SplashActivity extends BaseAppCompatActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * All four must be granted before the app continues past this screen.
     */
    private String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static Intent createIntent(Context context) {
        return new Intent(context, SplashActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //非正常启动
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            AppLogger.logDebugMessage("SplashActivity", "flag activity brought to front");
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData() {
        super.initData();
        // Runs during initData, before onPostCreate starts the permission check.
        AppInitializer.getInstance().initApp(BikeApplication.getInstance());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        checkPermission();
    }

    /**
     * Called only once every permission is held. The bike service starts immediately, and
     * navigation follows 1500 ms later.
     */
    private void startAfterDelay() {
        AppInitializer.getInstance().initBikeService();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isNotLoggedIn()) {
                    navigateToLogin();
                } else {
                    navigateToHome();
                }
                // Finishing removes the splash from the back stack, so pressing back on login or
                // main does not return here.
                finish();
            }
        }, 1500);
    }

    /**
     * 检查权限
     */
    @AfterPermissionGranted(1)
    private void checkPermission() {
        // If all permissions are already held, the app continues at once. Otherwise they are
        // requested with code 1, and the annotation makes EasyPermissions call this method again
        // when every one is granted.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            startAfterDelay();
        } else {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.request_permissions_label),
                    1,
                    permissions);
        }
    }

    private boolean isNotLoggedIn() {
        return !UserManager.getInstance().isLoggedIn();
    }

    @Override
    public boolean isButterKnifeEnabled() {
        return false;
    }

    private void navigateToHome() {
        getViewHelper().openMain(this);
    }

    private void navigateToLogin() {
        getViewHelper().openLogin(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted,
        // onPermissionsDenied and the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Left empty because continuing is done by the annotated checkPermission once the whole set is
     * granted.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A permanently denied permission can only be granted in system settings, so the settings
        // dialog is shown with request code 1 instead of asking again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale(R.string.request_permissions_dialog_rationale)
                    .setTitle(R.string.request_permissions_dialog_title)
                    .setPositiveButton(R.string.ok_label)
                    .setNegativeButton(R.string.cancel_label)
                    .setRequestCode(1)
                    .build()
                    .show();
        } else {
            AppLogger.logDebugMessage("SplashActivity", "onPermissionsDenied :" + Arrays.toString(perms.toArray()));
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Return from the settings screen opened with request code 1.
        if (requestCode == 1) {
            recheckPermission();
        }
    }

    /**
     * 重新检查权限。
     */
    private void recheckPermission() {
        // Unlike checkPermission this does not ask again; anything still missing ends the
        // activity.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            startAfterDelay();
        } else {
            finish();
        }
    }
}
