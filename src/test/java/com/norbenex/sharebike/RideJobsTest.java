package com.norbenex.sharebike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.norbenex.pay.NorbeNexPay;
import com.norbenex.sharebike.view.activity.BarCodeScannerActivity;
import com.norbenex.sharebike.view.activity.InputLockNoActivity;
import com.norbenex.sharebike.view.activity.MainActivity;
import com.norbenex.sharebike.view.activity.StopCyclingActivity;
import com.norbenex.sharebike.view.activity.TempParkingActivity;
import com.norbenex.sharebike.view.activity.TripDetailActivity;
import com.norbenex.sharebike.view.activity.UnlockActivity;
import com.norbenex.sharebike.view.activity.WalletActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import devices.BluetoothLock;
import devices.QrCodeCamera;
import rx.observers.TestSubscriber;
import unnamed.LockApi;
import unnamed.MainDataSourceProvider;

/** Unlock, ride, park, lock, fault report, resume. */
@RunWith(RobolectricTestRunner.class)
public class RideJobsTest {

    @After
    public void endProcess() {
        NorbeNexPay.setPaidForTest(false);
        AppRun.endProcess();
    }

    /** The camera shows the QR code of bike 100002; the unlock screen follows. */
    @Test
    public void scanningTheBikeCodeOpensUnlock() {
        AppRun.rider("13900000301");
        BarCodeScannerActivity scanner = (BarCodeScannerActivity) AppRun.open(BarCodeScannerActivity.newIntent(AppRun.app()));
        AppRun.idle(500);
        Camera camera = ReflectionHelpers.getField(scanner.getQrCodeView(), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();

        shadowOf(camera).invokePreviewCallback(QrCodeCamera.previewFrame("100002", size.width, size.height));
        AppRun.waitFor(scanner::isFinishing);

        assertEquals(UnlockActivity.class, AppRun.next().getClass());
    }

    /** The rider types bike number 100004 and taps OK. */
    @Test
    public void typingTheBikeNumberOpensUnlock() {
        AppRun.rider("13900000302");

        assertEquals(UnlockActivity.class, typeBikeNumber("100004").getClass());
    }

    /** Unlock refused: without the deposit the server refuses the unlock and the rider reads why. */
    @Test
    public void unlockWithoutDepositIsRefused() {
        StartTest.logIn("13900000311");

        assertNull(typeBikeNumber("100002"));
        assertEquals("Please pay the deposit before riding", ShadowToast.getTextOfLatestToast());
    }

    /** Bike 100001's unlock screen shows its keypad code and opens its Bluetooth lock; the ride starts. */
    @Test
    public void unlockScreenShowsCodeAndOpensBluetoothLock() {
        MainActivity home = home("13900000303");
        BluetoothLock lock = bluetoothLock("100001", BluetoothLock.STATUS_CLOSED);

        Activity unlock = typeBikeNumber("100001");

        assertEquals("3232", digits(unlock));
        rideStarts(home);
        assertTrue(unlock.isFinishing());
        assertEquals(1, lock.getUnlockCount());
    }

    /** Bluetooth off: the unlock screen asks to turn it on, then opens the lock. */
    @Test
    public void bluetoothOffIsTurnedOnToUnlock() {
        MainActivity home = home("13900000312");
        BluetoothLock lock = bluetoothLock("100005", BluetoothLock.STATUS_CLOSED);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(false);

        Activity unlock = typeBikeNumber("100005");
        assertTrue(AppRun.visibleTexts(unlock).contains("Turn on Bluetooth to unlock"));
        ShadowActivity.IntentForResult ask = shadowOf(unlock).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.intent.getAction());
        shadowOf(adapter).setEnabled(true);   // the rider agrees
        shadowOf(unlock).receiveResult(ask.intent, Activity.RESULT_OK, null);
        AppRun.idle(2000);

        rideStarts(home);
        assertEquals(1, lock.getUnlockCount());
    }

    /**
     * The server holds bike 100010 as rented (this rider's ride) but its lock reads closed
     * over Bluetooth: the rider is told, the server is told and ends the ride, the summary follows.
     */
    @Test
    public void rentedBikeHasItsLockStatusRead() {
        riding("13900000307", "100010");
        bluetoothLock("100010", BluetoothLock.STATUS_CLOSED);

        typeBikeNumber("100010");

        assertEquals("The lock reports a fault. Please try another bike.", ShadowToast.getTextOfLatestToast());
        AppRun.waitFor(() -> PushServiceFactory.pullNow() > 0 || shadowOf(AppRun.app()).peekNextStartedActivity() != null);
        AppRun.waitFor(() -> shadowOf(AppRun.app()).peekNextStartedActivity() != null);
        assertEquals(StopCyclingActivity.class.getName(), AppRun.next().getClass().getName());
    }

    /** Riding bike 100006, five GPS fixes 150 m apart fill the live panel (time, km, kcal, cost). */
    @Test
    public void rideRecordsGpsOnTheLivePanel() {
        MainActivity home = riding("13900000304", "100006");
        View panel = home.findViewById(R.id.real_time_sport_view);

        ride(5);
        sleep(1100);          // the panel's time runs on the wall clock
        AppRun.idle(60_000);  // its next refresh

        assertEquals("0.31", value(panel, R.id.sport_item2));
        assertTrue(AppRun.visibleTexts(home).toString(), !"00:00".equals(value(panel, R.id.sport_item1))
                && Float.parseFloat(value(panel, R.id.sport_item3)) > 0);
        assertEquals("About 1 yuan", ((TextView) panel.findViewById(R.id.cost)).getText().toString());
    }

    /** During a ride the rider parks for a while; the parking screen counts down the hour. */
    @Test
    public void temporaryParkingCountsDown() {
        MainActivity home = riding("13900000305", "100008");

        home.findViewById(R.id.pause_sport_btn).performClick();
        AppRun.idle(100);
        dialogButton(home, "tempPark_dlg", R.id.negative_btn).performClick();
        AppRun.waitFor(() -> shadowOf(AppRun.app()).peekNextStartedActivity() != null);
        Activity parking = AppRun.next();
        AppRun.idle(1000);

        assertEquals(TempParkingActivity.class, parking.getClass());
        assertEquals("59:59", ((TextView) parking.findViewById(R.id.count_time_text)).getText().toString());
    }

    /**
     * Low-power bike 100003, opened over Bluetooth on the unlock screen, parked: the parking
     * screen shows its stop button, the rider stops; the trip summary leads to the trip and the wallet.
     */
    @Test
    public void lockingShowsTripSummary() {
        MainActivity home = home("13900000306");
        BluetoothLock lock = bluetoothLock("100003", BluetoothLock.STATUS_CLOSED);
        typeBikeNumber("100003");
        rideStarts(home);
        assertEquals(1, lock.getUnlockCount());
        home.findViewById(R.id.pause_sport_btn).performClick();
        AppRun.idle(100);
        dialogButton(home, "tempPark_dlg", R.id.negative_btn).performClick();
        AppRun.waitFor(() -> shadowOf(AppRun.app()).peekNextStartedActivity() != null);
        Activity parking = AppRun.next();

        assertTrue(parking.findViewById(R.id.stop_btn).isShown());
        parking.findViewById(R.id.stop_btn).performClick();
        AppRun.waitFor(() -> shadowOf(AppRun.app()).peekNextStartedActivity() != null);
        Activity summary = AppRun.next();

        assertEquals(StopCyclingActivity.class, summary.getClass());
        assertTrue(AppRun.visibleTexts(summary).toString(), AppRun.visibleTexts(summary).containsAll(
                List.of("1 yuan", "Parked at a station: +10 points", "In arrears, please recharge")));
        summary.findViewById(R.id.detail_label).performClick();
        assertEquals(TripDetailActivity.class.getName(), shadowOf(summary).getNextStartedActivity().getComponent().getClassName());
        AppRun.idle(100);   // taps are debounced until the next frame
        summary.findViewById(R.id.wallet_label).performClick();
        assertEquals(WalletActivity.class.getName(), shadowOf(summary).getNextStartedActivity().getComponent().getClassName());
    }

    /** Riding bike 100012, the rider reports flat tyre with a remark and a photo; the ride ends. */
    @Test
    public void faultReportEndsTheRide() throws IOException {
        MainActivity home = riding("13900000308", "100012");
        home.findViewById(R.id.top_view).performClick();
        Activity repair = AppRun.next();
        RecyclerView types = repair.findViewById(R.id.repair_list);
        types.getChildAt(3).performClick();   // "Flat tyre"
        ((EditText) repair.findViewById(R.id.remark_text)).setText("Rear tyre is flat");
        File photo = new File(AppRun.app().getCacheDir(), "tyre.png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        repair.findViewById(R.id.camera_btn).performClick();
        Intent pick = shadowOf(repair).getNextStartedActivityForResult().intent;
        shadowOf(AppRun.app()).getNextStartedActivity();
        shadowOf(repair).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        AppRun.idle(100);   // taps are debounced until the next frame

        repair.findViewById(R.id.ok_btn).performClick();
        AppRun.waitFor(() -> shadowOf(AppRun.app()).peekNextStartedActivity() != null);

        assertTrue(repair.isFinishing());
        assertEquals(StopCyclingActivity.class, AppRun.next().getClass());
        assertEquals(View.VISIBLE, home.findViewById(R.id.scanner_code_btn).getVisibility());
    }

    /**
     * The rider's ride on bike 100014, started 30 minutes ago, is still open when the app
     * starts: the home screen resumes it and counts its time from the ride's start.
     */
    @Test
    public void openRideResumesAtStart() {
        AppRun.rider("13900000309");
        AppRun.server().advanceClock(-30 * 60_000);
        TestSubscriber<Object> unlock = new TestSubscriber<>();
        new LockApi(MainDataSourceProvider.getInstance(), AppRun.app()).unlock(unlock, "100014");
        AppRun.answer(unlock);
        AppRun.server().advanceClock(30 * 60_000);
        AppRun.endProcess();   // the app's process ends

        MainActivity home = launchHome();
        AppRun.idle(1000);

        assertEquals(View.VISIBLE, home.findViewById(R.id.real_time_sport_view).getVisibility());
        assertTrue(AppRun.visibleTexts(home).contains("Bike 100014"));
        assertTrue(AppRun.visibleTexts(home).toString(), AppRun.visibleTexts(home).stream().anyMatch(t -> t.matches("3\\d:\\d\\d")));
    }

    /** A ride parked 10 minutes ago reopens on the parking screen with under 50 minutes left. */
    @Test
    public void parkedRideResumesOnTheParkingScreen() {
        AppRun.rider("13900000310");
        LockApi lockApi = new LockApi(MainDataSourceProvider.getInstance(), AppRun.app());
        TestSubscriber<Object> unlock = new TestSubscriber<>();
        lockApi.unlock(unlock, "100016");
        AppRun.answer(unlock);
        TestSubscriber<Object> park = new TestSubscriber<>();
        lockApi.park(park, "100016");
        AppRun.answer(park);
        AppRun.server().advanceClock(10 * 60_000);
        AppRun.endProcess();

        launchHome();
        AppRun.waitFor(() -> shadowOf(AppRun.app()).peekNextStartedActivity() != null);
        Activity parking = AppRun.next();
        AppRun.idle(1000);

        assertEquals(TempParkingActivity.class, parking.getClass());
        String left = ((TextView) parking.findViewById(R.id.count_time_text)).getText().toString();
        assertTrue(left, left.matches("4[89]:\\d\\d"));   // less the seconds this run took
    }

    /** The home screen of a certified rider with the deposit paid. */
    private static MainActivity home(String phone) {
        AppRun.rider(phone);
        return launchHome();
    }

    /** The home screen, reached from the launcher, once the server's state is shown. */
    private static MainActivity launchHome() {
        MainActivity home = (MainActivity) AppRun.launchHome();
        AppRun.waitFor(() -> home.findViewById(R.id.scanner_code_btn).getVisibility() == View.VISIBLE
                || home.findViewById(R.id.real_time_sport_view).getVisibility() == View.VISIBLE);   // the server's state is in
        return home;
    }

    /** The home screen of a rider riding the given keypad-lock bike (the server starts the ride on unlock). */
    private static MainActivity riding(String phone, String bikeNo) {
        MainActivity home = home(phone);
        typeBikeNumber(bikeNo);
        View panel = home.findViewById(R.id.real_time_sport_view);
        AppRun.waitFor(() -> panel.getVisibility() == View.VISIBLE);
        return home;
    }

    /** The server's "unlock" push reaches the app and the home screen shows the ride. */
    private static void rideStarts(MainActivity home) {
        View panel = home.findViewById(R.id.real_time_sport_view);
        AppRun.waitFor(() -> PushServiceFactory.pullNow() > 0 || panel.getVisibility() == View.VISIBLE);
        AppRun.waitFor(() -> panel.getVisibility() == View.VISIBLE);
    }

    /** The unlock screen the bike number entry opens (null when it stays, with a message). */
    private static Activity typeBikeNumber(String bikeNo) {
        InputLockNoActivity input = (InputLockNoActivity) AppRun.open(InputLockNoActivity.newIntent(AppRun.app()));
        ((EditText) input.findViewById(R.id.bike_no_edit)).setText(bikeNo);
        ShadowToast.reset();
        input.findViewById(R.id.ok_btn).performClick();
        AppRun.waitFor(() -> input.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return AppRun.next();
    }

    private static String digits(Activity unlock) {
        StringBuilder code = new StringBuilder();
        for (int id : new int[]{R.id.pwd_1, R.id.pwd_2, R.id.pwd_3, R.id.pwd_4}) {
            code.append(((TextView) unlock.findViewById(id)).getText());
        }
        return code.toString();
    }

    /** A button of a dialog the home screen's map fragment shows. */
    private static View dialogButton(MainActivity home, String tag, int id) {
        Fragment map = home.getSupportFragmentManager().findFragmentById(R.id.contain_layout);
        DialogFragment dialog = (DialogFragment) map.getChildFragmentManager().findFragmentByTag(tag);
        return dialog.getDialog().findViewById(id);
    }

    /** GPS fixes heading north, 150 m and 30 s apart (18 km/h). */
    private static void ride(int fixes) {
        for (int i = 0; i < fixes; i++) {
            AppRun.gpsFix(39.9087 + i * 150 / 111_320.0, 116.3975, 5, System.currentTimeMillis() + i * 30_000L);
            AppRun.idle(30_000);
        }
    }

    private static String value(View panel, int item) {
        return ((TextView) panel.findViewById(item).findViewById(R.id.item_value)).getText().toString();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The bike's Bluetooth lock within reach, Bluetooth on: the GATT connection the app opens to
     * its address reaches the lock stand-in (mac and secret as the backend stand-in seeds them).
     */
    private static BluetoothLock bluetoothLock(String bikeId, int status) {
        String mac = String.format("D4:36:39:10:%02X:%02X", 0, Integer.parseInt(bikeId) - 100000);
        BluetoothLock lock = new BluetoothLock(mac, md5("sharebike-lock-" + bikeId).substring(0, 16), status);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter.getRemoteDevice(mac)).setGattConnectionInterceptor(gatt -> {
            ShadowBluetoothGatt shadow = shadowOf(gatt);
            shadow.setGattCallback(lock.connect(shadow.getGattCallback()));
            shadow.addDiscoverableService(lock.getService());
            new Handler(Looper.getMainLooper()).post(() -> shadow.notifyConnection(mac));
        });
        return lock;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
