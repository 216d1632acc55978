package com.norbenex.sharebike;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbenex.pay.NorbeNexPay;
import com.norbenex.pay.entry.PayParams;
import com.norbenex.sharebike.domain.entry.PayResponse;
import com.norbenex.sharebike.domain.entry.RemoteResponse;
import com.norbenex.sport.service.RecordService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;
import rx.observers.TestSubscriber;
import unnamed.AppInitializer;
import unnamed.MainDataSourceProvider;
import unnamed.PaymentApi;
import unnamed.FileManager;
import unnamed.UserManager;
import unnamed.UserUseCase;

/**
 * Runs the app the way Android would under Robolectric: the backend stand-in on this machine,
 * the permissions a user grants, the launcher activity from the manifest and the screens it
 * opens.
 */
public final class AppRun {

    /** The permissions the launcher asks for. */
    public static final String[] PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    private static BackendServer server;

    private AppRun() {
    }

    /** The backend stand-in, started once, with the app's base-URL setting pointing at it. */
    public static synchronized BackendServer server() {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("sharebike.baseUrl", server.getBaseUrl());
        }
        return server;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void grantPermissions() {
        shadowOf(app()).grantPermissions(PERMISSIONS);
    }

    /** Starts the manifest's launcher activity, as a tap on the app icon does. */
    public static Activity launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return open(intent);
    }

    /** Creates, starts and shows the activity an intent names. */
    public static Activity open(Intent intent) {
        try {
            // A tap that ended the last test left butterknife's debounce on: its reset was queued
            // on that test's main looper, which is gone.
            Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.setBoolean(null, true);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Ends the app's process as a test ends. Main-thread work still queued runs first: the looper is
     * reset between tests, and EventBus would wait for ever on a main-thread message that was dropped.
     */
    public static void endProcess() {
        AppInitializer.getInstance().destroyApp();
        idle(0);
    }

    /** Lets the main thread run what is due within the given time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main thread until the condition holds (work on other threads may feed it). */
    public static void waitFor(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The activity the given one started last, opened as Android would; null if none. */
    public static Activity next() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        return intent == null ? null : open(intent);
    }

    /** Logs a rider in, certified and with the deposit paid, as the certification and deposit steps do. */
    public static void rider(String phone) {
        StartTest.logIn(phone);
        TestSubscriber<Object> certified = new TestSubscriber<>();
        new UserUseCase(MainDataSourceProvider.getInstance(), app()).realNameCertification(certified, "Li Lei", "110101199003070011");
        answer(certified);
        UserManager.getInstance().certify("Li Lei", "110101199003070011");
        pay(true, 0);
        UserManager.getInstance().enableCash();
    }

    /** Pays the deposit or a recharge as the app does: the server makes the order, the pay gate, set paid for it, settles it. */
    public static void pay(boolean deposit, float money) {
        PaymentApi api = new PaymentApi(MainDataSourceProvider.getInstance(), app());
        TestSubscriber<Object> order = new TestSubscriber<>();
        if (deposit) {
            api.payCash(order);
        } else {
            api.recharge(money, order);
        }
        PayResponse response = (PayResponse) answer(order).getData();
        PayParams params = new PayParams();
        params.setBillNum(response.getOrderNumber());
        params.setBillTotalFee(response.getMoney());
        AtomicBoolean paid = new AtomicBoolean();
        NorbeNexPay.setPaidForTest(true);
        NorbeNexPay.getInstance().reqAliPay(app(), params, new NorbeNexPay.PayCallback() {
            public void paySuccess() { paid.set(true); }
            public void payCancel() { }
            public void payFailed(int code, String reason, String message) { throw new AssertionError(message); }
        });
        waitFor(paid::get);
        NorbeNexPay.setPaidForTest(false);
    }

    /** The server's answer to a request made through the app's own use case; it must succeed. */
    public static RemoteResponse<?> answer(TestSubscriber<Object> request) {
        waitFor(() -> !request.getOnNextEvents().isEmpty() || !request.getOnErrorEvents().isEmpty());
        request.assertNoErrors();
        RemoteResponse<?> response = (RemoteResponse<?>) request.getOnNextEvents().get(0);
        if (response.getHeader().getSubCode() != 0) {
            throw new AssertionError(response.getHeader().getSubMsg());
        }
        return response;
    }

    /** A GPS fix of a rider at the given speed (m/s), taken at the given time. */
    public static void gpsFix(double lat, double lng, float speed, long time) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(5);
        fix.setSpeed(speed);
        fix.setTime(time);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** The launcher's way to the home screen, the ride recording service bound as Android binds it. */
    public static Activity launchHome() {
        bindRecordService();
        grantPermissions();
        launch();
        idle(1500);
        return next();
    }

    /** Binds the ride recording service when the app asks for it, as Android would. */
    private static void bindRecordService() {
        Intent bind = new Intent("com.norbenex.sport.service.RecordService").setPackage(app().getPackageName())
                .putExtra("com.norbenex.sport.record_path", FileManager.getRecordDir());
        RecordService service = Robolectric.buildService(RecordService.class, bind).create().get();
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app(), RecordService.class), service.onBind(bind));
    }

    /** The texts a user sees on the activity's screen. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Writes a PNG of what the activity shows. */
    public static void screenshot(Activity activity, String file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
