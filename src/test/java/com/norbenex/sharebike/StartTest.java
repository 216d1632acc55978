/*
 * Tests the app's start under Robolectric, from the launcher screen to the first screen. A new
 * user lands on login, and a session stored beforehand by logIn leads to the home screen. If the
 * rider refuses permissions for good, Splash opens the EasyPermissions settings-dialog holder. The
 * holder's result is handed back to Splash by hand with receiveResult, and Splash is then expected
 * to finish. endProcess runs after each test so that state does not carry into the next one.
 */
package com.norbenex.sharebike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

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
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;
import unnamed.AppInitializer;
import unnamed.MainDataSourceProvider;
import unnamed.ScreenUtils;
import unnamed.UserManager;
import unnamed.UserUseCase;

/** The start, from the launcher to the first screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The app's own teardown, as when its process ends: the next test starts it afresh. */
    @After
    public void endProcess() {
        AppRun.endProcess();
    }

    @Test
    public void newUserLandsOnLogin() {
        // Fetched only so the backend exists before launch; the returned value is unused.
        AppRun.server();
        AppRun.grantPermissions();
        Activity splash = AppRun.launch();
        AppRun.idle(1500);

        // Once the splash delay has passed, the next started screen must be login, and Splash must
        // already be finishing.
        assertEquals(LoginActivity.class, AppRun.next().getClass());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storedLoginLandsOnHome() {
        // Stores a real session through the app's login path before launch; that stored session is
        // what routes Splash to MainActivity.
        logIn("13800000001");

        AppRun.grantPermissions();
        AppRun.launch();
        AppRun.idle(1500);

        assertEquals(MainActivity.class, AppRun.next().getClass());
    }

    @Test
    public void refusedPermissionSettingsOpensAppDetails() {
        AppRun.server();
        // No grantPermissions call here, so Splash has to request permissions; refuseForGood reads
        // that pending request.
        Activity splash = AppRun.launch();
        ShadowActivity.IntentForResult holder = refuseForGood(splash);
        Activity dialogScreen = AppRun.open(holder.intent);
        AlertDialog dialog = settingsDialog();

        // The positive button makes the holder screen start the system app-details settings for a
        // result; idle(0) runs the queued main-thread work so that start is recorded.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle(0);
        ShadowActivity.IntentForResult settings = shadowOf(dialogScreen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:com.norbenex.sharebike", settings.intent.getDataString());
        // Back from settings with the permissions still refused: the holder hands the result to Splash.
        shadowOf(dialogScreen).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertTrue(dialogScreen.isFinishing());
        // Passes the holder's own result code back to Splash, as the framework would when the
        // holder closes.
        shadowOf(splash).receiveResult(holder.intent, shadowOf(dialogScreen).getResultCode(), null);

        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusedPermissionCancelClosesTheApp() {
        AppRun.server();
        Activity splash = AppRun.launch();
        ShadowActivity.IntentForResult holder = refuseForGood(splash);
        Activity dialogScreen = AppRun.open(holder.intent);

        // Cancel also finishes the holder, and Splash must then finish on the result it receives.
        settingsDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRun.idle(0);
        assertTrue(dialogScreen.isFinishing());
        shadowOf(splash).receiveResult(holder.intent, shadowOf(dialogScreen).getResultCode(), null);

        assertTrue(splash.isFinishing());
    }

    /** The rider refuses Splash's permissions with "don't ask again" ticked; Splash starts the settings dialog's screen. */
    private static ShadowActivity.IntentForResult refuseForGood(Activity splash) {
        // Reuses exactly the permissions Splash asked for, so the denial matches its request.
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        int[] refused = new int[asked.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        for (String permission : asked) {
            // Turning the rationale off for every permission while denying all of them is how
            // EasyPermissions recognises "don't ask again".
            shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(permission, false);
        }
        splash.onRequestPermissionsResult(1, asked, refused);
        ShadowActivity.IntentForResult holder = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(AppSettingsDialogHolderActivity.class.getName(), holder.intent.getComponent().getClassName());
        return holder;
    }

    /** The dialog the holder screen shows, with Splash's title, text and buttons in sight. */
    private static AlertDialog settingsDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        List<String> texts = new ArrayList<>();
        // These are the title, message, positive (button1) and negative (button2) views; a hidden
        // one records null, so a missing button fails the list comparison.
        for (int id : new int[]{R.id.alertTitle, android.R.id.message, android.R.id.button1, android.R.id.button2}) {
            TextView view = dialog.findViewById(id);
            texts.add(view.isShown() ? view.getText().toString() : null);
        }
        assertEquals(Arrays.asList(AppRun.app().getString(R.string.request_permissions_dialog_title),
                AppRun.app().getString(R.string.request_permissions_dialog_rationale),
                AppRun.app().getString(R.string.ok_label), AppRun.app().getString(R.string.cancel_label)), texts);
        return dialog;
    }

    /** Logs a phone user in through the app's own code, which stores the session. */
    static void logIn(String phone) {
        AppRun.server();
        AppInitializer.getInstance().initApp(AppRun.app());
        AppInitializer.getInstance().initBikeService();
        // The subscriber only absorbs the reply; the code itself is read from the server below.
        new UserUseCase(MainDataSourceProvider.getInstance(), AppRun.app()).requestVerifyCode(new rx.observers.TestSubscriber<>(), phone);
        // Polls until the server has recorded a code for this phone.
        AppRun.waitFor(() -> AppRun.server().lastVerifyCode(phone) != null);
        LoginWatch watch = new LoginWatch();
        // Registered before login starts so the EventLogin post cannot be missed.
        EventBus.getDefault().register(watch);
        UserManager.getInstance().login(phone, AppRun.server().lastVerifyCode(phone), ScreenUtils.getDeviceId(AppRun.app()));
        AppRun.waitFor(() -> watch.loggedIn);
        // Unregistered so the watcher does not outlive this login.
        EventBus.getDefault().unregister(watch);
    }

    /** The app posts EventLogin once the session is stored and its token applied to requests. */
    public static class LoginWatch {
        /**
         * volatile so a write from whichever thread EventBus delivers on is seen by the waitFor
         * poll.
         */
        volatile boolean loggedIn;

        @Subscribe
        public void onLogin(EventLogin event) {
            // A failed login (loginResult false) leaves the flag false, so the wait in logIn never
            // sees success.
            loggedIn = event.loginResult;
        }
    }
}
