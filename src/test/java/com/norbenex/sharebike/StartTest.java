package com.norbenex.sharebike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.norbenex.sharebike.view.activity.LoginActivity;
import com.norbenex.sharebike.view.activity.MainActivity;
import com.norbenex.sharebike.view.activity.SplashActivity;

import com.norbenex.sharebike.metadata.message.EventLogin;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;
import unnamed.AppInitializer;
import unnamed.MainDataSourceProvider;
import unnamed.ScreenUtils;
import unnamed.UserManager;
import unnamed.UserUseCase;

/** J1: the start, from the launcher to the first screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The app's own teardown, as when its process ends: the next test starts it afresh. */
    @After
    public void endProcess() {
        AppInitializer.getInstance().destroyApp();
    }

    @Test
    public void newUserLandsOnLogin() {
        AppRun.server();
        AppRun.grantPermissions();
        Activity splash = AppRun.launch();
        AppRun.idle(1500);

        assertEquals(LoginActivity.class, AppRun.next().getClass());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storedLoginLandsOnHome() {
        logIn("13800000001");

        AppRun.grantPermissions();
        AppRun.launch();
        AppRun.idle(1500);

        assertEquals(MainActivity.class, AppRun.next().getClass());
    }

    @Test
    public void refusedPermissionClosesTheApp() {
        AppRun.server();
        Activity splash = AppRun.launch();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        int[] refused = new int[asked.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);

        splash.onRequestPermissionsResult(1, asked, refused);
        ShadowActivity.IntentForResult settings = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(AppSettingsDialogHolderActivity.class.getName(), settings.intent.getComponent().getClassName());
        shadowOf(splash).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);

        assertTrue(splash.isFinishing());
    }

    /** Logs a phone user in through the app's own code, which stores the session. */
    static void logIn(String phone) {
        AppRun.server();
        AppInitializer.getInstance().initApp(AppRun.app());
        AppInitializer.getInstance().initBikeService();
        new UserUseCase(MainDataSourceProvider.getInstance(), AppRun.app()).requestVerifyCode(new rx.observers.TestSubscriber<>(), phone);
        AppRun.waitFor(() -> AppRun.server().lastVerifyCode(phone) != null);
        LoginWatch watch = new LoginWatch();
        EventBus.getDefault().register(watch);
        UserManager.getInstance().login(phone, AppRun.server().lastVerifyCode(phone), ScreenUtils.getDeviceId(AppRun.app()));
        AppRun.waitFor(() -> watch.loggedIn);
        EventBus.getDefault().unregister(watch);
    }

    /** The app posts EventLogin once the session is stored and its token applied to requests. */
    public static class LoginWatch {
        volatile boolean loggedIn;

        @Subscribe
        public void onLogin(EventLogin event) {
            loggedIn = event.loginResult;
        }
    }
}
