/*
 * Trip detail screen that shows the current user's nickname and avatar, the trip's start time,
 * cost, bike number, duration, distance and calories, and the recorded route on a map. initData
 * reads the TripInfo and creates the map view inside map_container. onPostCreate runs afterwards
 * to fill the text and draw the route, so the map exists when the route loader needs it. The
 * presenter loads the avatar into the ImageView from getImageView, and onDestroy releases the
 * route loader and the map.
 */
package com.norbenex.sharebike.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norbenex.common.map.basemap.BaseAbstractMapView;
import com.norbenex.sharebike.R;
import com.norbenex.sharebike.domain.entry.User;
import com.norbenex.sharebike.metadata.TripInfo;
import com.norbenex.sharebike.presenter.TripDetailPresenter;
import com.norbenex.sharebike.view.base.BaseMvpActivity;
import com.norbenex.sharebike.widget.CircleImageView;
import com.norbenex.sharebike.widget.VerticalLabelView;

import java.io.File;

import unnamed.AppLogger;
import unnamed.ColorUtils;
import unnamed.SportUtils;
import unnamed.ImageContract;
import unnamed.MapManager;
import unnamed.RideView;
import unnamed.TrackMapLoader;
import unnamed.UserManager;

public class TripDetailActivity extends BaseMvpActivity<TripDetailPresenter> implements ImageContract.HeaderImageView {

    @BindView(R.id.user_icon)
    CircleImageView mIcon;

    @BindView(R.id.user_nickname)
    TextView mNickName;

    @BindView(R.id.trip_start_time)
    TextView mStartTime;

    @BindView(R.id.trip_cost)
    TextView mCost;

    @BindView(R.id.bike_no)
    TextView mBikeNo;

    @BindView(R.id.duration)
    VerticalLabelView mDuration;

    @BindView(R.id.distance)
    VerticalLabelView mDistance;

    @BindView(R.id.calorie)
    VerticalLabelView mCalorie;

    @BindView(R.id.map_container)
    FrameLayout mMapContainer;

    /**
     * Null when the intent lacks the extra; showTripInfo then fills nothing.
     */
    private TripInfo tripInfo;

    /**
     * Created on the first draw and reused afterwards; released in onDestroy.
     */
    private TrackMapLoader routeDrawer;

    /**
     * Created in initMap and reset to null in onDestroy, which is why the pause and resume hooks
     * check it.
     */
    private BaseAbstractMapView mapView = null;

    public static Intent createIntent(Context context, TripInfo tripInfo) {
        Intent intent = new Intent(context, TripDetailActivity.class);
        intent.putExtra("extra_trip", tripInfo);
        return intent;
    }

    @Override
    public void initData() {
        super.initData();
        tripInfo = (TripInfo) getIntent().getSerializableExtra("extra_trip");
        initMap();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        loadUser();
        showTripInfo(tripInfo);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) mapView.zoomIn();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mapView != null) mapView.locate();
        AppLogger.logDebugMessage("TripDetailActivity","onResume");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapContainer.removeAllViews();
        if (routeDrawer != null) {
            routeDrawer.release();
        }
        if (mapView != null) mapView.clearMarks();
        mapView = null;
    }

    @Override
    public RideView getMvpView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_trip_detail;
    }

    @Override
    public Context getContext2() {
        return this;
    }

    @Override
    public void showToast(String msg) {
    }

    @Override
    public void showError(String errorMsg) {
        this.showToast2(errorMsg);
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public String getString2(int resId) {
        return this.getString(resId);
    }

    private void initMap() {
        // The map view comes from MapManager rather than the layout, so it has to be added to the
        // container here, after binding has set mMapContainer.
        mapView = MapManager.getInstance().createMapView(this);
        mapView.setMyLocIconShow(false);
        mMapContainer.addView(mapView);
    }

    private void loadUser() {
        User user = UserManager.getInstance().getUser();
        // Without a user, the nickname and avatar keep their layout defaults and no avatar load
        // starts.
        if (user != null) {
            mNickName.setText(ColorUtils.getNickname(this, user.getNickName()));
            getPresenter().loadAvatar();
        }
    }

    private void showTripInfo(TripInfo tripInfo) {
        if (tripInfo != null) {
            mStartTime.setText(tripInfo.getStartTime());
            // Cost, distance and calories use the one-decimal pattern "###.#", while the
            // stop-cycling screen uses two decimals.
            mCost.setText(getString(R.string.trip_cost_label, ColorUtils.formatNumber(tripInfo.getCost(), "###.#")));
            mBikeNo.setText(tripInfo.getBikeNo());
            mDuration.setValue(SportUtils.formatDuration(tripInfo.getDuration()));
            mDistance.setValue(ColorUtils.formatNumber(tripInfo.getDistance(), "###.#"));
            mCalorie.setValue(ColorUtils.formatNumber(tripInfo.getCalorie(), "###.#"));

            drawTripRoute(tripInfo);
        }
    }

    private void drawTripRoute(TripInfo tripInfo) {
        // No route is drawn when the route path is null or empty.
        if (!TextUtils.isEmpty(tripInfo.getTripRoute())) {

            if (routeDrawer == null) {
                routeDrawer = new TrackMapLoader();
            }
            // The track file is the route directory plus the trip ID: route "tracks" and ID 42
            // give "tracks/42" with Android's "/" separator.
            String trackFilePath = tripInfo.getTripRoute() + File.separator + tripInfo.getTripId();
            routeDrawer.loadAndDraw(this, mapView, trackFilePath, true);
        }
    }

    /**
     * The presenter's loadAvatar puts the avatar into this view.
     */
    @Override
    public ImageView getImageView() {
        return mIcon;
    }
}
