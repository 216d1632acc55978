/*
 * Singleton that brings up the app's shared services once at startup and shuts part of them down
 * at exit. initApp runs a fixed chain: logging off, third-party SDKs, map icon and preference
 * singletons, a file base folder under the cache directory, the user database and user data, BLE,
 * and finally the record manager. An exception at any step stops the rest of the chain. destroyApp
 * closes the database, destroys the user and lock managers, releases BLE and clears the flag so
 * initApp can run again.
 */
package unnamed;

import android.content.Context;

import com.norbenex.pay.NorbeNexPay;
import com.norbenex.sharebike.BikeApplication;
import com.mob.MobSDK;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class AppInitializer {

    private static final String TAG = AppInitializer.class.getSimpleName();

    private boolean initialized = false;

    /**
     * Holder idiom: the JVM creates INSTANCE once, the first time getInstance touches this class.
     */
    private static class SingletonHolder {
        private static final AppInitializer INSTANCE = new AppInitializer();
    }

    private AppInitializer() {

    }

    public static final AppInitializer getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Builds the config from BikeApplication and hands it to BaseUseCase; it does not depend on
     * initApp.
     */
    public void initBikeService() {
        BaseUseCase.setConfig(BikeApplication.getInstance().buildConfig().build());
    }

    /**
     * Synchronized so initApp and destroyApp cannot interleave. The flag is set only after every
     * step succeeds, so after a failure it keeps its earlier value: false on a first call, true if
     * an earlier call succeeded and destroyApp has not run since.
     */
    public synchronized boolean initApp(Context context) {
        // This turns off AppLogger's console switch, so every AppLogger log call from here on is
        // skipped, including the messages in this method.
        AppLogger.setEnabled(false);
        AppLogger.logDebugMessage(TAG, "initApp | in.");
        try {
            MobSDK.init(context);
            MobclickAgent.a(true);
            NorbeNexPay.initialization("YOUR_PAY_APP_ID",
                    "YOUR_PAY_APP_KEY");
            MapIconManager.getInstance(context);
            PreferenceStore.getInstance(context);

            // The app cache directory becomes the root for FileManager paths, including the record
            // directory used below.
            File dir =  context.getCacheDir();
            FileManager.initBaseDir(FileManager.getAppFolderName(), dir.toString());
            UserDbHelper.getInstance().open(context);
            UserManager.getInstance().load();
            BleManager.getInstance().init(context);
            // Must come after FileManager.initBaseDir because it reads FileManager.getRecordDir().
            RecordManager.init(context, 0, FileManager.getRecordDir());
            initialized = true;
            AppLogger.logDebugMessage(TAG, "initApp | out.");
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.logErrorMessage(TAG, "init app | error");
        }
        return initialized;
    }

    public synchronized void destroyApp() {
        AppLogger.logDebugMessage(TAG, "destroyApp");
        UserDbHelper.getInstance().close();
        UserManager.getInstance().destroy();
        LockManager.getInstance().destroy();
        // Only BleManager is null-checked; the other managers are called directly.
        if (BleManager.getInstance() != null) {
            BleManager.getInstance().release();
        }
        initialized = false;
    }
}
