/*
 * Process-wide startup for the app. onCreate sets up maps and push messaging in every process the
 * app runs in. Image loading and the static instance are set up only when the current process name
 * equals the package name, so getInstance returns null in any other process. buildConfig gathers
 * the app key, version code, device id and hardware into a configuration builder for later use.
 */
package com.norbenex.sharebike;

import android.app.Application;
import android.content.Context;

import unnamed.ImageLoaderSetup;
import unnamed.MapManager;
import unnamed.PushManager;
import unnamed.UseCaseConfiguration;
import unnamed.PushMessageHandler;
import unnamed.AppInfoUtil;
import unnamed.ScreenUtils;
import unnamed.FileManager;

public class BikeApplication extends Application {

    /**
     * Application Instance
     */
    private static BikeApplication instance;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Map and push setup run before the process check, so secondary processes also get them.
        MapManager.init(this);
        initServices(this);

        if (!isOtherProcess(this)) {
            //主进程，初始化使用到的数据
            initChannel(this);
            instance = this;
        }
    }

    private boolean isOtherProcess(Context context) {
        String processName = AppInfoUtil.getProcessName(android.os.Process.myPid(),
                context);

        // A null process name (the lookup failed) counts as another process, so main-only setup is
        // skipped. The comparison ignores case.
        if (processName == null || !processName.equalsIgnoreCase(AppInfoUtil.getPackageName(context))) {
            return true;
        }

        return false;
    }

    private void initServices(Context context) {
        PushManager.getInstance().init(context, PushMessageHandler.getInstance());
    }

    /**
     * This is public and static, so it can be called again from outside onCreate with any context.
     */
    public static void initChannel(Context context) {
        ImageLoaderSetup.initImageLoader(context, FileManager.getImageCacheDir(context));
    }

    public UseCaseConfiguration.Builder buildConfig() {
        // The builder is returned unbuilt, so callers can add settings before building it. The
        // version code is stored as decimal text, for example 42 becomes "42".
        return new UseCaseConfiguration.Builder()
                .setAppKey(AppInfoUtil.getAppKey(BikeApplication.this))
                .setClientVersion(String.valueOf(AppInfoUtil.getVersionCode(BikeApplication.this)))
                .setDeviceId(ScreenUtils.getDeviceId(BikeApplication.this))
                .setHardware(ScreenUtils.getHardware());
    }

    public static BikeApplication getInstance() {
        return instance;
    }
}
