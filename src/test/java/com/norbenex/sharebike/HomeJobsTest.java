package com.norbenex.sharebike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.norbenex.common.map.basemap.baidu.BaiduMapView;
import com.norbenex.sport.model.SportStatic;
import com.norbenex.sport.model.TrackPoint;
import com.norbenex.sharebike.metadata.AILock;
import com.norbenex.sharebike.metadata.UseBikeInfo;
import com.norbenex.sharebike.metadata.mapper.TripMapper;
import com.norbenex.sharebike.view.activity.CustomerActivity;
import com.norbenex.sharebike.view.activity.CustomerDetailActivity;
import com.norbenex.sharebike.view.activity.MainActivity;
import com.norbenex.sharebike.view.activity.SplashActivity;
import com.norbenex.sharebike.view.activity.StopCyclingActivity;
import com.norbenex.sharebike.view.activity.TripListActivity;
import com.norbenex.sharebike.view.activity.WalletActivity;
import com.norbenex.sharebike.view.fragment.MainFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import devices.Locks;
import unnamed.ExerciseDataApi;
import unnamed.LockManager;
import unnamed.MainDataSourceProvider;
import unnamed.FileManager;
import unnamed.SecondaryDataSourceProvider;
import unnamed.TrackSegmenter;
import unnamed.UserManager;
import unnamed.UserUseCase;

/** The home map, trips, customer service and push messages. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    private static final double LAT = 39.9087;
    private static final double LNG = 116.3975;

    @After
    public void endProcess() {
        AppRun.endProcess();
    }

    /**
     * The home screen locates the user and shows the nearby stations as markers; the locate
     * button locates again and shows the stations around the new place. The backend's eight
     * stations all lie within its 2 km search radius of its centre, six of them around station 7.
     */
    @Test
    public void homeLocatesShowsNearbyStationsAndRefreshes() {
        StartTest.logIn("13900000201");
        setFix(LAT, LNG);
        MainActivity home = openHome();
        AppRun.waitFor(() -> markers(home).size() == 8);
        assertEquals(LAT, map(home).getMapStatus().target.latitude, 1e-5);

        double lat7 = LAT + 1100 / 111_320.0;
        setFix(lat7, LNG + 700 / (111_320.0 * Math.cos(Math.toRadians(LAT))));
        home.findViewById(R.id.re_locate_btn).performClick();
        AppRun.waitFor(() -> markers(home).size() == 6);

        assertEquals(lat7, map(home).getMapStatus().target.latitude, 1e-5);
    }

    /** A tap on a station's marker draws the walking route to it. */
    @Test
    public void tapOnStationDrawsWalkingRoute() {
        StartTest.logIn("13900000202");
        setFix(LAT, LNG);
        MainActivity home = openHome();
        AppRun.waitFor(() -> markers(home).size() == 8);

        Point at = map(home).toScreenLocation(markers(home).get(0).getPosition());
        View mapView = ((BaiduMapView) fragment(home).getMapView()).getBaiduMapView();
        swipe(mapView, at.x, at.y - 4, at.y - 4);
        AppRun.waitFor(() -> map(home).getOverlays().stream().anyMatch(o -> o instanceof Polyline));

        assertEquals(View.GONE, home.findViewById(R.id.center_marker).getVisibility());
    }

    /**
     * The drawer shows the user and opens the trips and the wallet; the customer-service
     * button opens customer service.
     */
    @Test
    public void drawerShowsUserAndOpensTripsWalletAndCustomerService() {
        StartTest.logIn("13900000203");
        MainActivity home = openHome();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START, false);

        List<String> header = AppRun.visibleTexts(home);
        assertTrue(header.containsAll(Arrays.asList("Rider 0203", "Not certified", "Points: 0")));
        clickText(home, "My trips");
        AppRun.idle(300);
        assertEquals(TripListActivity.class, AppRun.next().getClass());
        drawer.openDrawer(Gravity.START, false);
        clickText(home, "My wallet");
        AppRun.idle(300);
        assertEquals(WalletActivity.class, AppRun.next().getClass());
        AppRun.waitFor(() -> home.findViewById(R.id.customer_btn).isShown());
        home.findViewById(R.id.customer_btn).performClick();
        assertEquals(CustomerActivity.class, AppRun.next().getClass());
    }

    /** Each customer-service tile opens its page with the page's texts. */
    @Test
    public void customerServiceTilesOpenTheirPages() {
        Activity service = AppRun.open(CustomerActivity.newIntent(AppRun.app()));
        Resources res = service.getResources();
        for (String alias : new String[]{"customer_lock", "customer_cash", "customer_register", "customer_contact"}) {
            String title = res.getString(res.getIdentifier(alias, "string", service.getPackageName()));
            clickText(service, title);
            Activity page = AppRun.next();

            assertEquals(CustomerDetailActivity.class, page.getClass());
            String[] texts = res.getStringArray(res.getIdentifier(alias, "array", service.getPackageName()));
            assertTrue(AppRun.visibleTexts(page).containsAll(Arrays.asList(title, texts[0], texts[1])));
        }
    }

    /**
     * The trip list shows the rides saved in the local database, a page of 20 at first; a
     * pull up at the end loads the next page and a pull down at the top reloads.
     */
    @Test
    public void tripListPagesAndRefreshesSavedRides() {
        StartTest.logIn("13900000207");
        for (int i = 1; i <= 21; i++) {
            saveRide(i);
        }
        Activity trips = AppRun.open(TripListActivity.createIntent(AppRun.app()));
        AppRun.idle(300);
        RecyclerView rows = trips.findViewById(R.id.swipe_target);
        AppRun.waitFor(() -> rows.getAdapter().getItemCount() == 20);
        assertTrue(AppRun.visibleTexts(trips).contains("900021"));

        rows.scrollToPosition(19);
        AppRun.idle(100);
        swipe(trips.findViewById(R.id.swipe_loadLayout), 100, 400, 100);
        AppRun.waitFor(() -> rows.getAdapter().getItemCount() == 21);

        saveRide(22);
        rows.scrollToPosition(0);
        AppRun.idle(100);
        swipe(trips.findViewById(R.id.swipe_loadLayout), 100, 100, 400);
        AppRun.waitFor(() -> rows.getAdapter().getItemCount() == 20);
        assertTrue(AppRun.visibleTexts(trips).contains("900022"));
    }

    /**
     * A ride recorded with GPS and ended through the app's lock request; its row in the
     * trip list opens the detail with the recorded track drawn on the map.
     */
    @Test
    public void tripDetailDrawsTheRecordedTrack() throws Exception {
        MainActivity home = readyToRide("13900000208");
        LockManager.getInstance().requestUnlock("100018");
        AppRun.waitFor(() -> home.findViewById(R.id.real_time_sport_view).isShown());
        ride(6);
        LockManager.getInstance().requestLock("100018");
        assertEquals(StopCyclingActivity.class, waitForNext().getClass());

        Activity trips = AppRun.open(TripListActivity.createIntent(AppRun.app()));
        AppRun.idle(300);
        AppRun.waitFor(() -> find(trips.getWindow().getDecorView(), "100018") != null);
        clickText(trips, "100018");
        Activity detail = AppRun.next();
        BaiduMap track = find(detail.getWindow().getDecorView(), MapView.class).getMap();
        AppRun.waitFor(() -> track.getOverlays().stream().anyMatch(o -> o instanceof Polyline));

        assertTrue(AppRun.visibleTexts(detail).containsAll(Arrays.asList("100018", "0.1")));
    }

    /** A drawn track that reaches 1 km exactly and goes on inside that kilometre splits once. */
    @Test
    public void trackSplitsOnceAtEachWholeKilometre() {
        List<TrackPoint> points = new ArrayList<>();
        float[] kilometres = {0.5f, 1f, 1.4f};
        for (int i = 0; i < kilometres.length; i++) {
            TrackPoint point = new TrackPoint();
            point.setLatitude(39.9087 + i * 0.004);
            point.setLongitude(116.3975);
            point.setDistance(kilometres[i]);
            point.setDate("2026-12-18 10:0" + i + ":00");
            points.add(point);
        }
        TrackSegmenter segmenter = new TrackSegmenter(null);
        segmenter.splitTrack(points, true);

        assertEquals(1, segmenter.getRunPlaces().size());
        assertEquals(1, segmenter.getRunPlaces().get(0).getDisId());
    }

    /**
     * Pushes from the backend reach the app: an unlock push (a Bluetooth bike opened) starts
     * the ride on the home screen, a lock push (the lock shut by hand) ends it with the trip
     * summary and the server's charge.
     */
    @Test
    public void pushedUnlockAndLockStartAndEndTheRide() throws Exception {
        MainActivity home = readyToRide("13900000210");
        api("/api/v3/lockingDevice/unlockByApp", "lockId=100017");
        api("/api/v3/lockingDevice/bluetoothMacthResult", "lockId=100017&successed=1");
        PushServiceFactory.pullNow();
        AppRun.waitFor(() -> home.findViewById(R.id.real_time_sport_view).isShown());
        assertTrue(AppRun.visibleTexts(home).contains("Bike 100017"));

        Locks.shutByHand("100017");
        PushServiceFactory.pullNow();

        Activity summary = waitForNext();
        assertEquals(StopCyclingActivity.class, summary.getClass());
        assertTrue(AppRun.visibleTexts(summary).contains("1 yuan"));
    }

    /** The same user logging in on another device is pushed to this one, which logs out. */
    @Test
    public void pushedLoginConflictLogsOut() throws Exception {
        StartTest.logIn("13900000211");
        MainActivity home = openHome();
        AppRun.waitFor(() -> home.findViewById(R.id.customer_btn).isShown());
        api("/api/v3/user/queryVerifyCode", "account=13900000211");
        api("/api/v3/user/login", "loginType=1&account=13900000211&deviceNo=another-phone&verifyCode="
                + AppRun.server().lastVerifyCode("13900000211"));
        PushServiceFactory.pullNow();

        assertEquals(SplashActivity.class, waitForNext().getClass());
        assertEquals(home.getString(R.string.login_conflict_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    /**
     * A logged-in user who may ride (real name checked and deposit paid, over the backend's API),
     * the ride recorder bound as Android binds it, and home open with the stations shown.
     */
    private static MainActivity readyToRide(String phone) throws Exception {
        AppRun.rider(phone);
        setFix(LAT, LNG);
        MainActivity home = (MainActivity) AppRun.launchHome();
        AppRun.waitFor(() -> markers(home).size() == 8);
        return home;
    }

    /** Calls the backend as the logged-in user; answers the envelope. */
    private static JSONObject api(String path, String form) throws Exception {
        String token = new UserUseCase(MainDataSourceProvider.getInstance(), AppRun.app()).getStoredToken().getAccess_token();
        HttpURLConnection http = (HttpURLConnection) new URL(AppRun.server().getBaseUrl() + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Authorization", "Bearer " + token);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        http.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = http.getInputStream()) {
            JSONObject answer = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            assertEquals(answer.toJSONString(), 0, answer.getJSONObject("head").getIntValue("subCode"));
            return answer;
        }
    }

    /** Rides north at 10 m/s, one GPS fix every 3 s. */
    private static void ride(int fixes) {
        long start = System.currentTimeMillis();
        for (int i = 1; i <= fixes; i++) {
            setFix(LAT + i * 30 / 111_320.0, LNG, start + i * 3000);
            AppRun.idle(3000);
        }
    }

    private static Activity waitForNext() {
        Intent[] next = new Intent[1];
        AppRun.waitFor(() -> (next[0] = shadowOf(AppRun.app()).getNextStartedActivity()) != null);
        return AppRun.open(next[0]);
    }

    /** Saves a finished ride on bike 9000nn the way the ride recorder does when a ride ends. */
    private static void saveRide(int n) {
        UseBikeInfo ride = new UseBikeInfo();
        AILock lock = new AILock();
        lock.setBikeId(String.valueOf(900_000 + n));
        ride.setLock(lock);
        ride.setDataId("trip-" + n);
        ride.setStartTime(n * 3_600_000L);
        ride.setEndTime(n * 3_600_000L + 600_000L);
        ride.setMoney(1);
        new ExerciseDataApi(SecondaryDataSourceProvider.getInstance(), AppRun.app())
                .saveExercise(TripMapper.transform(new SportStatic(), ride, FileManager.getRecordDir()));
    }

    private static MainActivity openHome() {
        AppRun.grantPermissions();
        return (MainActivity) AppRun.open(MainActivity.newIntent(AppRun.app()));
    }

    private static void setFix(double lat, double lng) {
        setFix(lat, lng, System.currentTimeMillis());
    }

    /** The GPS receiver's fix (of a rider at 10 m/s), taken at the given time. */
    private static void setFix(double lat, double lng, long time) {
        AppRun.gpsFix(lat, lng, 10, time);
    }

    private static MainFragment fragment(MainActivity home) {
        return (MainFragment) home.getSupportFragmentManager().findFragmentById(R.id.contain_layout);
    }

    private static BaiduMap map(MainActivity home) {
        return ((BaiduMapView) fragment(home).getMapView()).getBaiduMapView().getMap();
    }

    /** Clicks the nearest clickable view around the shown text (a row, a tile, a menu entry). */
    private static void clickText(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger put down, moved in ten steps and lifted (at one point: a tap). */
    private static void swipe(View view, float x, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 120, MotionEvent.ACTION_UP, x, toY, 0));
    }

    private static List<Marker> markers(MainActivity home) {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : map(home).getOverlays()) {
            if (overlay instanceof Marker) {
                markers.add((Marker) overlay);
            }
        }
        return markers;
    }
}
