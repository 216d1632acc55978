/*
 * Home map screen of the ride flow. bindView adds a map view from MapManager into the container,
 * onViewCreated starts the presenter, and from then on the presenter drives the screen through the
 * MainContract view methods: the ride-state banner, the riding panel, temporary parking, loading
 * and dialogs. User actions go back to the presenter, and ride events go to the host activity
 * through MainFragmentCallback when the host implements it. A scan first checks the presenter's
 * ride state and then the camera permission before the presenter opens the scanner.
 */
package com.norbenex.sharebike.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbenex.common.map.basemap.BaseAbstractMapView;
import com.norbenex.sharebike.R;
import com.norbenex.sharebike.metadata.TripInfo;
import com.norbenex.sharebike.presenter.MainPresenter;
import com.norbenex.sharebike.view.base.BaseMvpFragment;
import com.norbenex.sharebike.widget.CommonDialog;
import com.norbenex.sharebike.widget.ProgressDialog;
import com.norbenex.sharebike.widget.RealTimeSportView;
import com.norbenex.sharebike.widget.TopView;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import unnamed.AppLogger;
import unnamed.ColorUtils;
import unnamed.SportUtils;
import unnamed.MainContract;
import unnamed.MapManager;
import unnamed.RideView;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;

public class MainFragment extends BaseMvpFragment<MainPresenter>
        implements MainContract.MainView,
        EasyPermissions.PermissionCallbacks {

    @BindView(R.id.container_view_id)
    FrameLayout mMapContainer;

    @BindView(R.id.center_marker)
    ImageView mCenterMarker;

    @BindView(R.id.scanner_code_btn)
    Button mScannerCodeBtn;

    @BindView(R.id.pause_sport_btn)
    Button mPauseSportBtn;

    @BindView(R.id.customer_btn)
    ImageButton mCustomerBtn;

    @BindView(R.id.refresh_near_bike)
    ImageView mRefreshNearBike;

    @BindView(R.id.real_time_sport_view)
    RealTimeSportView mRealTimeSportView;

    @BindView(R.id.top_view)
    TopView mTopView;

    /**
     * Created in initMap during bindView and set to null in onDestroy, so getMapView returns null
     * outside that span.
     */
    private BaseAbstractMapView mapView = null;
    /**
     * Null when the host activity does not implement MainFragmentCallback; every method that calls
     * it checks for null first.
     */
    private MainFragmentCallback listener;
    private ProgressDialog loadingDialog;

    /**
     * Main-thread handler used only to delay the GPS dialog; its pending posts are cleared in
     * onDestroy.
     */
    private Handler handler = new Handler();
    /**
     * Set by startRefreshAnimation and cleared by stopRefreshAnimation; the animation listener
     * reads it at each repeat.
     */
    private boolean isRotating = false;
    private Animation rotateAnimation;

    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        // stopRefreshAnimation only clears isRotating, so the spin stops here at the end of the
        // current cycle instead of being cut off mid-turn.
        @Override
        public void onAnimationRepeat(Animation animation) {
            if (!isRotating){
                animation.cancel();
            }
        }
    };

    public static MainFragment newInstance(){
        return new MainFragment();
    }

    /**
     * Scan taps go through handleScan's ride-state and permission checks rather than straight to
     * the presenter.
     */
    @OnClick void onScannerQRCodeClick(){
        handleScan();
    }

    @OnClick void onPauseClick(){
        getPresenter().onRideButtonClick();
    }

    @OnClick void onReLocateClick(){
        getPresenter().refreshNearBikes();
    }

    @OnClick void refreshNearBike(){
    }

    @OnClick void onCustomerClick(){
        viewHelper.openCustomer(getContext());
    }


    @Override
    public RideView getMvpView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MainFragmentCallback){
            listener = (MainFragmentCallback) activity;
        }
    }

    @Override
    public void bindView(View root) {
        super.bindView(root);
        initMap();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getPresenter().initialize();
    }

    private void initMap(){
        // MapManager builds the map view from the activity; the my-location icon is turned on
        // before the view is added to the container.
        mapView = MapManager.getInstance().createMapView(getActivity());
        mapView.setMyLocIconShow(true);
        mMapContainer.addView(mapView);
    }

    @Override
    public BaseAbstractMapView getMapView() {
        return mapView;
    }



    @Override
    public void onPause() {
        super.onPause();
        // Lifecycle pause and resume are passed on to the presenter after the framework calls.
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onDestroy() {
        if (loadingDialog != null && loadingDialog.isVisible()) {
            loadingDialog.dismissAllowingStateLoss();
        }
        handler.removeCallbacksAndMessages(null);
        mMapContainer.removeAllViews();
        super.onDestroy();
        mapView = null;
    }

    private void handleScan(){
        // State 1 goes on to the camera permission check. Any other state shows a blocking dialog
        // instead: for example, 3 shows the dialog_cash texts and 2 the dialog_certified texts.
        int state = getPresenter().getRideState();
        if (state != 1){
            showCertOrDepositDialog(state);
        }else{
            cameraAndGpsTask();
        }
    }

    private final int RC_CAMERA_AND_LOCATION = 1;
    /**
     * EasyPermissions calls this method again once request code 1 is fully granted, which is how a
     * granted request reaches startScan; onPermissionsGranted therefore needs no body.
     */
    @AfterPermissionGranted(RC_CAMERA_AND_LOCATION)
    private void cameraAndGpsTask() {
        AppLogger.logDebugMessage("MainFragment", "request cameraAndGpsTask");
        String[] perms = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            //开始扫描二维码
            startScan();
        } else {
            // Asked through this (support) fragment, so the result comes back to
            // onRequestPermissionsResult below; EasyPermissions 3 only takes androidx fragments.
            requestPermissions(perms, RC_CAMERA_AND_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AppLogger.logDebugMessage("MainFragment", "onRequestPermissionsResult requestCode:" + requestCode);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the raw result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and reruns the annotated cameraAndGpsTask.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // Only a permanent denial opens the app-settings dialog. An ordinary denial does nothing,
        // and a later scan tap asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(getActivity(), list)) {
            //弹出dialog告诉用户进入设置界面打开权限
            new AppSettingsDialog.Builder(getActivity())
                    .setRationale(getString(R.string.request_camera_permissions_dialog_rationale))
                    .setTitle(getString(R.string.request_permissions_dialog_title))
                    .setPositiveButton(getString(R.string.ok_label))
                    .setNegativeButton(getString2(R.string.cancel_label))
                    .setRequestCode(RC_CAMERA_AND_LOCATION)
                    .build().show();
        }
    }


    private void startScan() {
        if (getPresenter() != null) {
            getPresenter().onScanButtonClick();
        }
    }

    public void showCertOrDepositDialog(int state) {
        // Starts from the certification texts; only state 3 swaps in the dialog_cash texts, while
        // the button opens certification in both cases.
        int msgId = R.string.dialog_certified_content;
        int btnTxId = R.string.dialog_certified_label;
        if (state == 3) {
            msgId = R.string.dialog_cash_content;
            btnTxId = R.string.dialog_cash_label;
        }

        final CommonDialog.Builder builder = new CommonDialog.Builder(getContext());
        builder.setCancelable(false);
        builder.setContent(msgId);
        builder.setNegativeColor(ContextCompat.getColor(getContext(), R.color.color_green));
        builder.setNegativeText(btnTxId, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openCertification();
            }
        });

        // Posted through the scan button's view so the dialog is shown on a later main-loop pass,
        // in the parent fragment manager.
        mScannerCodeBtn.post(new Runnable() {
            @Override
            public void run() {
                builder.build().show(getFragmentManager(), "certification_dlg");
            }
        });
    }

    @Override
    public void showOpenGpsDialog() {
        AppLogger.logDebugMessage("MainFragment", "showOpenGpsDialog");
        final CommonDialog.Builder builder = new CommonDialog.Builder(getContext());
        builder.setCancelable(false);
        builder.setContent(R.string.gps_open_message);
        builder.setNegativeColor(ContextCompat.getColor(getContext(), R.color.color_green));
        builder.setNegativeText(R.string.open_gps, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开系统设置GPS服务页面
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });

        // Shown 1000 ms later through a plain commit on the parent fragment manager; onDestroy
        // removes the post if the fragment is destroyed first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.add(builder.build(), "gps_dlg");
                transaction.commit();
            }
        }, 1000);
    }

    @Override
    public void setCenterMarkerVisibility(int blockMarkerVisibility) {
        mCenterMarker.setVisibility(blockMarkerVisibility);
    }

    @Override
    public void showTempParkDialog() {
        final CommonDialog.Builder builder = new CommonDialog.Builder(getContext());
        builder.setCancelable(false);
        builder.setContent(R.string.temp_park_tip);
        builder.setNegativeColor(ContextCompat.getColor(getContext(), R.color.color_green));
        builder.setNegativeText(R.string.temp_park_label, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().onTempParkClick();
            }
        });

        // Unlike the other dialogs, this one goes into the child fragment manager and is shown at
        // once.
        builder.build().show(getChildFragmentManager(), "tempPark_dlg");
    }

    @Override
    public void openScanner() {
        //打开二维码扫描
        viewHelper.openBarCodeScanner(getActivity());
    }

    @Override
    public Context getContext2() {
        return getActivity();
    }

    @Override
    public void showToast(String msg) {
        loadingDialog = new ProgressDialog();
        loadingDialog.show(getFragmentManager(), "MainFragment_loading");
    }

    @Override
    public void showError(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null &&
                loadingDialog.isVisible()) {
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public String getString2(int id) {
        return getString(id);
    }

    public void setScanButtonText(String text) {
        mScannerCodeBtn.setText(text);
    }

    @Override
    public void showScanButton() {
        mScannerCodeBtn.setVisibility(View.VISIBLE);
    }

    public void hideScanButton() {
        mScannerCodeBtn.setVisibility(View.GONE);
    }

    public void notifyParkingListener() {
        if (listener != null) {
            listener.onParkingRequested();
        }
    }

    public void setPauseButtonText(String text) {
        mPauseSportBtn.setText(text);
    }

    public void notifyResumeListener() {
        if (listener != null) {
            listener.onResumeRequested();
        }
    }

    @Override
    public void showCustomerButton() {
        mCustomerBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void startRefreshAnimation() {
        if (null == rotateAnimation){
            rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_near_bike);
            rotateAnimation.setAnimationListener(animationListener);
        }
        isRotating = true;
        mRefreshNearBike.startAnimation(rotateAnimation);
    }

    @Override
    public void stopRefreshAnimation() {
        isRotating = false;
    }

    @Override
    public void notifySportPause() {
        if (listener != null) {
            listener.onSportPause();
        }
    }

    @Override
    public void notifyTripEnd() {
        if (listener != null) {
            listener.onTripEnd();
        }
    }

    @Override
    public void notifyCertificationRequested() {
        if (listener != null) {
            listener.onCertificationRequested();
        }
    }

    @Override
    public void updateTopView(int rideState) {
        //设置topView的状态
        if (rideState == 1){
            mTopView.setVisibility(View.GONE);
        }else{
            mTopView.setLeftIconVisible(View.VISIBLE);
            mTopView.setRightTip("");
            mTopView.setRightArrowVisible(View.VISIBLE);
            mTopView.setVisibility(View.VISIBLE);
            if (rideState == 3){
                mTopView.setLeftTip(getString(R.string.deposit_tip));
            }else {
                mTopView.setLeftTip(getString(R.string.certification_tip));
            }
        }

    }

    @Override
    public void showRidingState(String bikeNo, boolean isTempParking) {
        String bikeNoText = getString(R.string.bike_no_format_label, bikeNo);
        showTempParkingState(isTempParking);
        setCenterMarkerVisibility(View.GONE);
        mRealTimeSportView.setBikeNo(bikeNoText);
        updateSportView(0, 0f, 0f, 0);
        mTopView.setLeftIconVisible(View.GONE);
        mTopView.setRightArrowVisible(View.GONE);
        mTopView.setVisibility(View.VISIBLE);
        mRealTimeSportView.setVisibility(View.VISIBLE);
    }

    @Override
    public void openTempParking(String bikeNo, long tripId, boolean isTempParking) {
        // The pause button is relabelled re_unlock before the temporary parking screen is opened.
        setPauseButtonText(getString(R.string.re_unlock));
        viewHelper.openTempParking(getContext2(), bikeNo, tripId, isTempParking);
    }

    @Override
    public void updateTempParkingState(boolean isTempParking) {
        showTempParkingState(isTempParking);
    }

    private void showTempParkingState(boolean isTempParking){
        // Used by showRidingState and updateTempParkingState; besides setting the texts, it
        // notifies the host through onParkingRequested.
        setPauseButtonText(getString(R.string.temp_parking));
        notifyParkingListener();
        hideScanButton();
        mTopView.setLeftTip(getString(R.string.end_billing_tip));
        mTopView.setRightTip(getString(R.string.billing_error_tip));
    }

    @Override
    public void updateSportView(long tripTime, float speed, float consume, int estimateFee) {
        // Speed and consumption are formatted with the two- and one-decimal patterns passed here;
        // the fee is an integer filled into the estimate_cost string.
        String time = SportUtils.formatDuration(tripTime);
        mRealTimeSportView.setValues(time,
                ColorUtils.formatNumber(speed,"###.##"),
                ColorUtils.formatNumber(consume,"###.#"),
                getString(R.string.estimate_cost, estimateFee));
    }

    @Override
    public void stopSport(TripInfo tripInfo, float remainningCash) {
        AppLogger.logDebugMessage("MainFragment", "stopSport");
        // The map screen is reset before the stop-cycling screen opens with the trip and the
        // remaining cash.
        resetStatus();
        viewHelper.openStopCycling(getContext(), tripInfo, remainningCash);
    }

    @Override
    public void resetSport() {
        resetStatus();
    }

    private void resetStatus() {
        // Undoes the riding layout. It refreshes the lock state, restores the center marker and
        // the scan button's text and background, notifies the host through onResumeRequested, and
        // hides the sport panel.
        AppLogger.logDebugMessage("MainFragment", "reset default status");
        getPresenter().updateLockState();
        setCenterMarkerVisibility(View.VISIBLE);
        setScanButtonText(getString(R.string.scanner_qrcode));
        mScannerCodeBtn.setBackgroundResource(R.drawable.scan_qrcode_btn);
        notifyResumeListener();
        showScanButton();
        mRealTimeSportView.setVisibility(View.GONE);

    }

    @OnClick void onTopViewClick(){
        getPresenter().onBikeLockClick();
    }


    @Override
    public void openCertification() {
        // Request code 2 is the same value that onActivityResult checks as RIDE_REQ_CODE.
        viewHelper.openCertification(getActivity(), 2);
    }

    @Override
    public void openRepair(String bikeNo) {
        viewHelper.openRepair(getActivity(), bikeNo);
    }

    private final int RIDE_REQ_CODE = 2;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLogger.logDebugMessage("MainFragment", "onActivityResult, requestCode:" + requestCode);
        // Code 2 with RESULT_OK refreshes the lock state and tells the host. Code 2 with any other
        // result is dropped, and only other codes reach super.
        if (requestCode == RIDE_REQ_CODE){
            if (resultCode == Activity.RESULT_OK){
                getPresenter().updateLockState();
                if (null != listener){
                    listener.onActivityResultOk();
                }
            }
        }else{
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Public entry so the host can trigger the same presenter action as the pause button.
     */
    public void pauseSport(){
        getPresenter().onRideButtonClick();
    }

    /**
     * Implemented by the host activity to receive ride events. Each method is called from one of
     * the fragment's notify methods or from onActivityResult, and only when the host implements
     * this interface.
     */
    public interface MainFragmentCallback {
        void onSportPause();

        void onTripEnd();

        void onCertificationRequested();

        void onActivityResultOk();

        void onParkingRequested();

        void onResumeRequested();
    }
}
