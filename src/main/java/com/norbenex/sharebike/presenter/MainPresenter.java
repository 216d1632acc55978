/*
 * Runs the main map screen and the bike ride shown on it. initialize builds the map and ride
 * controllers, then asks the server for system state; a good reply sets serverTime, and until it
 * is above zero the unlock, lock, repair and login-conflict events are ignored and nearby bikes
 * are not queried. The reply may restore a riding or parked trip through startRide, or a finished
 * trip through recoverSport. Ride progress lives in rideInfo, whose lock status is set to 1 when a
 * ride starts and 0 when locking succeeds; clearRideState wipes it on logout or lost login.
 */
package com.norbenex.sharebike.presenter;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.norbenex.common.map.basemap.model.LatLngData;
import com.norbenex.sharebike.BikeApplication;
import com.norbenex.sharebike.domain.entry.InitUseBikeEntry;
import com.norbenex.sharebike.domain.entry.NearBikeResponse;
import com.norbenex.sharebike.domain.entry.NearBikesEntry;
import com.norbenex.sharebike.domain.entry.RemoteResponse;
import com.norbenex.sharebike.domain.entry.RentBikeEntry;
import com.norbenex.sharebike.domain.entry.ResponseHeader;
import com.norbenex.sharebike.domain.entry.SystemInitResponse;
import com.norbenex.sharebike.domain.exception.NetWorkConnectionException;
import com.norbenex.sharebike.domain.exception.UserLogoutException;
import com.norbenex.sharebike.metadata.AILock;
import com.norbenex.sharebike.metadata.TripInfo;
import com.norbenex.sharebike.metadata.UseBikeInfo;
import com.norbenex.sharebike.metadata.mapper.LockMapper;
import com.norbenex.sharebike.metadata.mapper.NearBikesMapper;
import com.norbenex.sharebike.metadata.message.EventCertificationChanged;
import com.norbenex.sharebike.metadata.message.EventInvalidLogin;
import com.norbenex.sharebike.metadata.message.EventLock;
import com.norbenex.sharebike.metadata.message.EventLoginConflict;
import com.norbenex.sharebike.metadata.message.EventLogout;
import com.norbenex.sharebike.metadata.message.EventRepair;
import com.norbenex.sharebike.metadata.message.EventUnlock;
import com.norbenex.sharebike.metadata.message.EventUserLogined;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppLogger;
import unnamed.BasePresenter;
import unnamed.BaseSubscriber;
import unnamed.ErrorMessages;
import unnamed.GpsUtils;
import unnamed.LockApi;
import unnamed.LockManager;
import unnamed.MainContract;
import unnamed.MainMapController;
import unnamed.SportController;
import unnamed.ScreenUtils;
import unnamed.SecondaryDataSourceProvider;
import unnamed.SystemApi;
import unnamed.UserManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainPresenter extends BasePresenter<MainContract.MainView> implements MainMapController.MapControllerListener, SportController.SportCallback {
    /**
     * Used for the nearby-bike query and the temporary-park request; built lazily by
     * getBikeQueryTask and unsubscribed and nulled in detachView.
     */
    private LockApi bikeQueryUseCase;
    private SystemApi systemStatusUseCase;

    private MainMapController mapOverlay;
    private SportController rideTracker;
    /**
     * Zero means system init has not succeeded yet; it is also compared with a login-conflict
     * event's time.
     */
    private long serverTime;//服务器端参考时间
    private Handler handler = new Handler();
    /**
     * Guards against a second nearby query while one is in flight; NearBikeSubscriber clears it on
     * completion or error.
     */
    private boolean nearBikeQuerying = false;
    /**
     * Posted 5 seconds after a failed system query; querySystemStatus sends again only while
     * serverTime is still 0.
     */
    private Runnable retryRunnable = new Runnable() {

        @Override
        public void run() {
            querySystemStatus();
        }
    };

    /**
     * Last located position, read by queryNearBikeAtCurrent after system init; while it is null
     * that query returns without a request.
     */
    private LatLngData currentLocation;
    /**
     * Set only when system init restores a paused ride; otherwise it keeps its previous value,
     * starting at 0.
     */
    private long parkedDuration;
    /**
     * Becomes null after clearRideState; startRide creates a new one when the next ride begins.
     */
    private UseBikeInfo rideInfo = new UseBikeInfo();
    /**
     * 是否正在刷新附近单车
     */
    private boolean nearbyRefreshing;

    public MainPresenter() {
        // Starting with a status-0 lock lets the click handlers read "not riding" before any ride
        // has begun.
        AILock lock = new AILock();
        rideInfo.setLock(lock);
        lock.setStatus(0);
        EventBus.getDefault().register(this);
    }

    public void initialize() {
        // Map and tracker must exist before querySystemStatus, because the init reply can call
        // startRide, which uses both; getView is dereferenced, so the view must already be
        // attached.
        mapOverlay = new MainMapController(getView().getMapView(), getView().getContext2(), this);
        rideTracker = new SportController(this);
        updateLockState();
        clearRideCache();
        querySystemStatus();
    }

    private void clearRideCache() {
        UserManager.getInstance().checkLoginState();

    }


    public void updateLockState() {
        getView().updateTopView(getRideState());
    }

    public int getRideState() {
        return UserManager.getInstance().getUserState();
    }

    private boolean isServerTimeReady() {
        return serverTime > 0;
    }

    public void onScanButtonClick() {
        AppLogger.logDebugMessage("MainPresenter", "onScannerBtnClick");
        if (getView() == null) {
            return;
        }
        // Locks directly instead of scanning only when there is a bike id, the lock status is 1
        // and the lock is low on power.
        if (rideInfo != null && rideInfo.getLock() != null && !TextUtils.isEmpty(rideInfo.getLock().getBikeId()) && rideInfo.getLock().getStatus() == 1 && rideInfo.getLock().isLowPower()) {
            onLowPowerLock();
        } else {
            getView().openScanner();
        }
    }


    public void onRideButtonClick() {
        if (getView() == null || rideInfo == null) {
            return;
        }
        // Riding and not paused opens the temporary-park dialog; a paused ride or no ride opens
        // the scanner.
        if (rideInfo.getLock() != null && !TextUtils.isEmpty(rideInfo.getLock().getBikeId()) && rideInfo.getLock().getStatus() == 1 && !rideInfo.isPause()) {
            getView().showTempParkDialog();
            //跳转到骑行界面
        } else {
            getView().openScanner();

        }
    }

    public void onBikeLockClick() {
        // A user state other than 1 sends the user to certification; with state 1, repair opens
        // only for a ride in progress with a serial id, and otherwise nothing happens.
        if (getRideState() != 1) {
            getView().openCertification();
            return;
        }
        if (rideInfo != null && rideInfo.getLock() != null && !TextUtils.isEmpty(rideInfo.getLock().getSerialId()) && rideInfo.getLock().getStatus() == 1) {
            //执行锁车命令
            getView().openRepair(rideInfo.getLock().getSerialId());
        }
    }

    @Override
    public void onResume() {
        if (getView() != null && getView().getMapView() != null) {
            getView().getMapView().locate();
        }
        if (rideTracker != null) {
            rideTracker.resumeRefresh();
        }
        if (mapOverlay != null) {
            mapOverlay.resumeMap();
        }
        super.onResume();

    }

    @Override
    public void onPause() {
        if (getView() != null && getView().getMapView() != null) {
            getView().getMapView().zoomIn();
        }
        if (rideTracker != null) {
            // The tracker stops refreshing and the map markers are cleared while paused; onResume
            // relocates and resumes both.
            rideTracker.suspendRefresh();
        }
        if (mapOverlay != null) {
            mapOverlay.clearMarkers();
        }
        super.onPause();

    }

    @Override
    public void detachView() {
        AppLogger.logDebugMessage("MainPresenter", "onDestroy");


        if (handler != null) {
            // Removes a pending retry before the controllers are torn down, and unregistering
            // stops event handlers from running against the nulled fields.
            handler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
        if (mapOverlay != null) {
            mapOverlay.destroyMap();
        }
        if (rideTracker != null) {
            rideTracker.destroy();
        }
        if (bikeQueryUseCase != null) {
            bikeQueryUseCase.unsubscribe();
        }
        if (systemStatusUseCase != null) {
            systemStatusUseCase.unsubscribe();
        }
        mapOverlay = null;
        bikeQueryUseCase = null;
        systemStatusUseCase = null;
        rideTracker = null;
        // Besides dropping rideInfo, this zeroes serverTime.
        clearRideState();
        super.detachView();
    }


    private void onLowPowerLock() {
        getView().showToast("");
        //直接锁车
        sendLockCommand();
    }

    /**
     * 发送锁车命令
     */
    private void sendLockCommand() {
        // The outcome comes back later as an EventLock handled by onLockStatusEvent.
        LockManager.getInstance().requestLock(rideInfo.getLock().getSerialId());
    }

    /**
     * 刷新附近的单车
     */
    public void refreshNearBikes() {
        if (!nearbyRefreshing && getView() != null && mapOverlay != null) {
            nearbyRefreshing = true;
            // Only a locate is started here; the query itself happens in onLocated once a position
            // arrives.
            mapOverlay.startLocating();
        }
    }

    public void onTempParkClick() {
        // Needs a lock and a ride record id; without them the tap is ignored.
        if (rideInfo == null || rideInfo.getLock() == null || TextUtils.isEmpty(rideInfo.getDataId())) {

            return;
        }
        //上传临时停车命令
        getView().showToast("");
        requestTempParking();
    }

    private void requestTempParking() {
        // The reply goes to TempParkingSubscriber, which calls onTempParkResult.
        getBikeQueryTask().park(new TempParkingSubscriber(), rideInfo.getLock().getSerialId());
    }

    private void onTempParkResult(boolean success, String error) {
        getView().dismissLoading();
        if (!success) {
            getView().showError(error);
        } else {
            //显示临时停车信息
            rideInfo.setPause(true);
            rideTracker.pauseSport();
            AILock lock = rideInfo.getLock();
            getView().openTempParking(lock.getSerialId(), parkedDuration, lock.isLowPower());

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCertificationChangedEvent(EventCertificationChanged cModel) {
        updateLockState();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnLockStatusEvent(EventUnlock unlockEvent) {
        if (!isServerTimeReady()) {
            return;
        }
        onUnlockSuccess(unlockEvent.aiLock, unlockEvent.recordId, unlockEvent.startTime);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLockStatusEvent(EventLock lockEvent) {
        if (!isServerTimeReady()) {
            return;
        }
        getView().dismissLoading();
        // A failed lock shows the event's error; a successful one passes its billing figures on to
        // processLockSuccess.
        if (!lockEvent.succeed) {
            getView().showError(lockEvent.errorMsg);
        } else {
            AppLogger.writeLog(String.valueOf(lockEvent.recordId), "MainPresenter", "on receiver lock event : startTime:" + lockEvent.startTime + " ,endTime:" + lockEvent.endTime + ",money:" + lockEvent.money);
            processLockSuccess(lockEvent.recordId, lockEvent.money, lockEvent.points, lockEvent.startTime, lockEvent.endTime, lockEvent.balance, lockEvent.breakContractMoney);

        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRepairEvent(EventRepair r) {
        if (!isServerTimeReady()) {
            return;
        }
        processRepair();
    }


    /**
     * Delivered on a background thread, so the state reset and view call are posted to the handler.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onLoginConflictEvent(EventLoginConflict conflictEvent) {
        if (!isServerTimeReady() || conflictEvent == null || getView() == null) {
            return;
        }
        String deviceId = ScreenUtils.getDeviceId(getView().getContext2().getApplicationContext());
        // The conflict counts only when its time is not before serverTime and it names this
        // device: serverTime 5000 with event time 5000 gives 0 and releases the session, while
        // event time 4000 gives 1000 and is ignored.
        if (serverTime - conflictEvent.time <= 0 && TextUtils.equals(deviceId, conflictEvent.deviceId)) {
            //登录已经失效
            UserManager.getInstance().releaseSession();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    clearRideState();
                    getView().notifyTripEnd();
                }
            });

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginInvalidEvent(EventInvalidLogin invalidLoginEvent) {
        // A lost login clears the ride state, which zeroes serverTime and so ignores ride events
        // until init succeeds again.
        clearRideState();
        getView().notifySportPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(EventLogout logoutEvent) {
        clearRideState();
        getView().notifyCertificationRequested();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginedEvent(EventUserLogined loginedEvent) {
        AppLogger.logDebugMessage("MainPresenter", "user logined");
        // Re-querying restores serverTime after a logout zeroed it; if it is still set,
        // querySystemStatus sends nothing.
        querySystemStatus();
    }

    private void onUnlockSuccess(AILock lock, String recordId, long startTime) {
        startRide(lock, recordId, startTime, false);

    }

    private void startRide(AILock lock, String recordId, long startTime, boolean isTempPark) {
        MainContract.MainView ui = getView();
        if (ui == null) {
            return;
        }
        // The same record id means this ride is already shown, so the only change is leaving
        // temporary parking when it was paused.
        if (rideInfo != null && !TextUtils.isEmpty(rideInfo.getDataId()) && TextUtils.equals(rideInfo.getDataId(), recordId)) {

            AppLogger.logDebugMessage("MainPresenter", "已经开始骑行:" + rideInfo.toString() + ",\n " + lock.toString());

            if (rideInfo.isPause()) {

                //继续计算轨迹
                rideInfo.setPause(false);
                rideTracker.resumeSport();
                ui.updateTempParkingState(lock.isLowPower());
            }
        } else {
            // ride info is cleared on logout, so a ride resumed after logging in again needs a fresh one
            if (rideInfo == null) {
                rideInfo = new UseBikeInfo();
            }
            // Status 1 is set on the clone, not on the lock passed in, and the ride's end time is
            // reset to 0.
            AILock recordLock = lock.clone();
            recordLock.setStatus(1);
            rideInfo.setLock(recordLock);
            // The start time comes from the startTime argument.
            rideInfo.setStartTime(startTime);
            rideInfo.setEndTime(0);
            rideInfo.setDataId(recordId);
            rideInfo.setPause(isTempPark);
            ui.showRidingState(lock.getBikeId(), lock.isLowPower());
            //获取开始的地址
            mapOverlay.enterNormalMode();
            rideTracker.startSport(rideInfo);

            // A ride restored while parked is started and then paused at once, so the tracker has
            // the ride but does not advance it.
            if (isTempPark) {
                ui.openTempParking(recordLock.getSerialId(), parkedDuration, recordLock.isLowPower());
                rideTracker.pauseSport();
            }

            // Asks the user to turn on GPS if it is off when a new ride is shown.
            if (!GpsUtils.isGpsEnabled(getView().getContext2().getApplicationContext())) {
                getView().showOpenGpsDialog();
            }
        }
    }


    /**
     * 处理单车故障提交
     */
    private void processRepair() {
        // Applies only while the lock status is 1; the ride is reset, the tracker finished and the
        // map returns to follow mode.
        if (getView() == null || rideInfo == null || rideInfo.getLock().getStatus() != 1) {


            return;
        }
        AppLogger.logDebugMessage("MainPresenter", "processRepair");

        rideInfo.reset();
        rideTracker.finishSport();
        mapOverlay.enterFollowMode();
        getView().resetSport();
    }


    private void processLockSuccess(String recordId, float money, int points, long startTime, long endTime, float balance, float breakContractMoney) {
        MainContract.MainView view = getView();
        AppLogger.logDebugMessage("MainPresenter", "lock status:" + rideInfo.getLock().getStatus());

        // The status check drops a repeated lock event: after the first success sets status 0, a
        // second EventLock for the same ride returns here.
        if (view == null || TextUtils.isEmpty(rideInfo.getLock().getSerialId()) || rideInfo.getLock().getStatus() != 1) {

            return;
        }
        rideInfo.getLock().setStatus(0);
        rideInfo.setMoney(money);
        rideInfo.setStartTime(startTime);
        rideInfo.setEndTime(endTime);
        rideInfo.setDataId(recordId);
        rideInfo.setPoints(points);
        rideInfo.setBalance(balance);
        rideInfo.setBreakContractMoney(breakContractMoney);
        //添加当前的积分
        UserManager.getInstance().addPoints(points);
        AppLogger.logDebugMessage("MainPresenter", "processLockSuccess :" + rideInfo);
        rideTracker.restoreSport(rideInfo);
        //移除上一次锁车定位的标记图标
        mapOverlay.enterFollowMode();
    }

    /**
     * 当前位置定位成功之后，查询附近单车
     *
     * @param currentLocation 当前位置
     */
    @Override
    public void onLocated(LatLngData currentLocation) {
        if (getView() == null) {
            return;
        }
        this.currentLocation = currentLocation;
        // During a ride no nearby query is made; only the refresh flag is cleared.
        if (!hasActiveRide()) {
            queryNearBike(currentLocation);
        } else {
            nearbyRefreshing = false;
            //表示在开始骑行之后，就关闭刷新附近单车的逻辑
        }
    }


    /**
     * 查询单车弹出提示框
     *
     * @param lingLatData 点击的标签
     */
    @Override
    public void onBikeMarkerClicked(LatLngData lingLatData) {
        if (getView() == null) {
            return;
        }
        getView().setCenterMarkerVisibility(View.GONE);
        // Draws a route from the map centre to the tapped bike; the centre marker is shown again
        // after the next nearby-bike reply.
        mapOverlay.drawRoute(getView().getMapView().getMapCenter(), lingLatData);
    }

    @Override
    public void updateTrip(TripInfo route) {
        if (getView() == null || route == null) {
            return;
        }
        // The cost is truncated to whole units, so 3.75 is shown as 3.
        getView().updateSportView(route.getDuration(), route.getDistance(), route.getCalorie(), Float.valueOf(route.getCost()).intValue());
    }


    @Override
    public void updateLocation(LatLngData location) {
        if (mapOverlay != null) {

            mapOverlay.setLocation(location);//recentre the map on the rider
            mapOverlay.moveTo(location);//extend the ride's track line to this point
        }
    }

    @Override
    public void finishTrip(TripInfo tripInfo, float totalCost) {
        if (getView() == null) {
            return;
        }
        if (rideInfo != null) {
            // Clears the ride so hasActiveRide is false and later locates query nearby bikes
            // again.
            rideInfo.reset();
        }
        AppLogger.logDebugMessage("MainPresenter", "onSportStop:" + tripInfo);
        AppLogger.writeLog(String.valueOf(tripInfo.getTripId()), "MainPresenter", "view tripDetail:" + tripInfo);

        getView().stopSport(tripInfo, totalCost);
    }


    /**
     * 查询附近的单车
     *
     * @param currentLocation 当前定位
     */
    private void queryNearBike(LatLngData currentLocation) {
        AppLogger.logDebugMessage("MainPresenter", "queryNearBike target:" + currentLocation);

        // Skips when there is no position, server time is not set or a query is already in flight.
        if (currentLocation == null || !isServerTimeReady() || nearBikeQuerying) {

            AppLogger.logDebugMessage("MainPresenter", "查询中...");

            return;
        }
        nearBikeQuerying = true;
        getView().startRefreshAnimation();
        // Longitude comes before latitude; the subscriber keeps the requested location and passes
        // it with the results to showNearBikes.
        getBikeQueryTask().queryNearbyBikes(new NearBikeSubscriber(currentLocation.clone()), currentLocation.getLng(), currentLocation.getLat());

    }

    private boolean hasActiveRide() {
        // A ride is active as long as rideInfo holds a non-empty record id.
        return rideInfo != null && !TextUtils.isEmpty(rideInfo.getDataId());
    }


    private void querySystemStatus() {
        // Only sends while serverTime is 0; after a successful init, retries and login events do
        // nothing.
        if (!isServerTimeReady()) {
            //如果服务器时间为0
            AppLogger.logDebugMessage("MainPresenter", "querySystemStatus");

            getSystemStatusTask().initSystem(new SystemCaseSubscriber());
        }

    }

    private void onSystemInit(SystemInitResponse sysInitResponse) {
        prepareInitView();
        // Setting serverTime here opens the gate checked by the event handlers and queryNearBike.
        serverTime = sysInitResponse.getDate();
        AppLogger.logDebugMessage("MainPresenter", "onInit cash:" + sysInitResponse.getCash());
        //设置系统的积分比例
        UserManager.getInstance().setRatio(sysInitResponse.getCash(), sysInitResponse.getTotalPoints());

        //恢复行程
        InitUseBikeEntry lockEntity = sysInitResponse.getLock();

        // A ride is restored when both lock and rental entries exist and either the lock is in use
        // or the rental is paused; a paused rental also copies its parked duration.
        if (lockEntity != null && sysInitResponse.getRentCar() != null && (lockEntity.isUsed() || sysInitResponse.getRentCar().isPause())) {

            RentBikeEntry entry = sysInitResponse.getRentCar();


            UseBikeInfo userInfo = LockMapper.transform(entry);
            AILock aiLock = LockMapper.transform(lockEntity);

            aiLock.setStatus(1);
            userInfo.setLock(aiLock);
            if (entry.isPause()) {
                userInfo.setPause(true);
                parkedDuration = entry.getParkDuration();
            }
            //ui渲染新的信息
            resumeRide(userInfo);
        } else {

            //恢复计费
            RentBikeEntry entry = sysInitResponse.getRentCar();
            // Otherwise a rental with a record id, non-zero start and end times and a lock is
            // handed to the tracker as a finished trip with lock status 0 and the current balance.
            if (entry != null && !TextUtils.isEmpty(entry.getDataId()) && entry.getStartTime() != 0 && entry.getEndTime() != 0 && lockEntity != null) {

                UseBikeInfo useBikeInfo = LockMapper.transform(entry);
                useBikeInfo.setBalance(sysInitResponse.getBalance());
                AILock aiLock = LockMapper.transform(lockEntity);
                aiLock.setStatus(0);
                useBikeInfo.setLock(aiLock);
                rideTracker.recoverSport(useBikeInfo);
            }

            // The nearby query runs on this branch whether or not a trip was recovered, but not
            // after a restored ride.
            queryNearBikeAtCurrent();
        }

    }

    private void resumeRide(UseBikeInfo useBikeInfo) {
        AILock aiLock = useBikeInfo.getLock();
        startRide(aiLock, useBikeInfo.getDataId(), useBikeInfo.getStartTime(), useBikeInfo.isPause());
    }

    private void queryNearBikeAtCurrent() {
        queryNearBike(currentLocation);
    }

    private void prepareInitView() {
        getView().showScanButton();
        getView().showCustomerButton();
    }

    /**
     * 处理系统初始化失败
     */
    private void onSystemQueryFailed() {
        scheduleRetry();
    }

    private void scheduleRetry() {
        // Retries after 5000 ms.
        handler.postDelayed(retryRunnable, 5 * 1000);
    }

    private void clearRideState() {
        // Zeroing serverTime makes system init run again on the next query and blocks ride events
        // until then.
        serverTime = 0;
        currentLocation = null;
        rideInfo = null;

    }

    private LockApi getBikeQueryTask() {
        if (bikeQueryUseCase == null) {
            bikeQueryUseCase = new LockApi(SecondaryDataSourceProvider.getInstance(), BikeApplication.getInstance());
        }
        return bikeQueryUseCase;
    }

    private SystemApi getSystemStatusTask() {
        if (systemStatusUseCase == null) {
            systemStatusUseCase = new SystemApi(SecondaryDataSourceProvider.getInstance(), BikeApplication.getInstance());
        }
        return systemStatusUseCase;
    }

    final class SystemCaseSubscriber extends BaseSubscriber {
        @Override
        public void onNext(Object response) {
            handleResponse((RemoteResponse<SystemInitResponse>) response);
        }

        @Override
        public void onCompleted() {
            AppLogger.logDebugMessage("MainPresenter", "SystemCaseSubscriber onCompleted");
        }

        @Override
        public void onError(Throwable throwable) {
            AppLogger.logError("MainPresenter", throwable);
            // Logout and network errors end the attempt with no retry; any other error schedules
            // one.
            if (throwable instanceof UserLogoutException || throwable instanceof NetWorkConnectionException) {
                return;
            }
            onSystemQueryFailed();
        }

        public void handleResponse(RemoteResponse<SystemInitResponse> RemoteResponse) {
            if (getView() == null) {
                return;
            }
            // Init succeeds only with a header whose sub code and return code are both 0; any
            // other reply is retried.
            if (RemoteResponse.getHeader() != null && RemoteResponse.getHeader().getSubCode() == 0 && RemoteResponse.getHeader().getReturnCode() == 0) {
                //处理初始化逻辑
                onSystemInit(RemoteResponse.getData());
            } else {
                onSystemQueryFailed();
            }

        }
    }

    final class NearBikeSubscriber extends BaseSubscriber {
        private LatLngData requestLocation;

        public NearBikeSubscriber(LatLngData locationModel) {
            requestLocation = locationModel;
        }

        @Override
        public void onNext(Object response) {
            handleResponse((RemoteResponse<NearBikeResponse>) response);
        }

        @Override
        public void onCompleted() {
            AppLogger.logDebugMessage("MainPresenter", "NearBikeSubscriber onCompleted");

            // Clearing both flags lets the next refresh and query run; the refresh animation is
            // stopped in handleResponse.
            nearBikeQuerying = false;
            nearbyRefreshing = false;
            if (getView() == null) {
                return;
            }
        }

        @Override
        public void onError(Throwable throwable) {
            AppLogger.logError("MainPresenter", throwable);
            nearBikeQuerying = false;
            nearbyRefreshing = false;
            if (getView() != null) {

                getView().stopRefreshAnimation();
            }


        }


        public void handleResponse(RemoteResponse<NearBikeResponse> response) {
            ResponseHeader header = response.getHeader();
            AppLogger.logDebugMessage("MainPresenter", "NearBike onNext " + header.getReturnCode() + "," + header.getReturnMsg());


            if (getView() != null) {

                getView().stopRefreshAnimation();
                getView().setCenterMarkerVisibility(View.VISIBLE);
                // Bikes are drawn only for codes 0 with data and a count above 0; an empty result
                // leaves the existing markers as they are.
                if (header.getReturnCode() == 0 && header.getSubCode() == 0 && response.getData() != null && response.getData().getTotalCount() > 0) {
                    AppLogger.logDebugMessage("MainPresenter", "totalCount:" + response.getData().getTotalCount());
                    List<NearBikesEntry> list = response.getData().getList();
                    mapOverlay.showNearBikes(requestLocation, NearBikesMapper.transform(list));

                }
            }

        }
    }

    final class TempParkingSubscriber extends BaseSubscriber {
        @Override
        public void onNext(Object response) {
            handleResponse((RemoteResponse) response);
        }

        @Override
        public void onCompleted() {
            AppLogger.logDebugMessage("MainPresenter", "TempParkingSubscriber onCompleted");
            if (getView() == null) {
                return;
            }
        }

        @Override
        public void onError(Throwable throwable) {
            AppLogger.logError("MainPresenter", throwable);
            if (getView() == null) {

                return;
            }
            // A transport error takes the same failure path as a rejected reply, with a message
            // built from the exception.
            onTempParkResult(false, ErrorMessages.describeThrowable(throwable));
        }


        public void handleResponse(RemoteResponse response) {
            ResponseHeader header = response.getHeader();

            if (getView() != null) {
                // Parking counts as done only when return code and sub code are both 0.
                if (header.getReturnCode() == 0 && header.getSubCode() == 0) {
                    onTempParkResult(true, null);

                } else {
                    onTempParkResult(false, ErrorMessages.describeResponseError(header));
                }
            }
        }
    }
}
