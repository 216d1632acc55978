/*
 * Lists trips in a RecyclerView inside a SwipeToLoadLayout, with TripListPresenter supplying the
 * data. Pull-to-refresh and load-more gestures reach onRefresh and onLoadMore, which call the
 * presenter's reload and loadMore. The presenter answers through the TripListView callbacks.
 * showTrips hands the collection to the adapter and toggles the empty view, and showMessage shows
 * a toast; both stop any running refresh or load-more animation. Tapping a row opens that trip's
 * detail screen through viewHelper.
 */
package com.norbenex.sharebike.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norbenex.sharebike.R;
import com.norbenex.sharebike.metadata.TripInfo;
import com.norbenex.sharebike.presenter.TripListPresenter;
import com.norbenex.sharebike.view.adapter.TripsAdapter;
import com.norbenex.sharebike.view.base.BaseMvpActivity;

import java.util.Collection;

import unnamed.RideView;
import unnamed.TripListContract;

public class TripListActivity extends BaseMvpActivity<TripListPresenter> implements TripListContract.TripListView,
        OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.swipe_target)
    RecyclerView mTripsView;
    @BindView(R.id.empty_view)
    View mEmptyView;
    @BindView(R.id.swipe_loadLayout)
    SwipeToLoadLayout mSwipeLayout;

    private TripsAdapter tripsAdapter;
    /**
     * Registered on the adapter in setupList; a tap hands the tapped TripInfo to
     * viewHelper.openTripDetail, with this activity as the starting context.
     */
    private TripsAdapter.TripClickListener itemClickListener = new TripsAdapter.TripClickListener() {
        @Override
        public void onTripClick(TripInfo tripInfo) {
            viewHelper.openTripDetail(TripListActivity.this, tripInfo);
        }
    };

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, TripListActivity.class);
        return intent;
    }

    @Override
    public RideView getMvpView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_trip_list;
    }

    @Override
    public void initView() {
        super.initView();
        // setupList dereferences mTripsView and mSwipeLayout, so the views must already be bound.
        // It also creates tripsAdapter, which showTrips later uses without a null check.
        setupList();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs 300 ms later on the main thread. Nothing else in this activity calls the
        // presenter's reload, so the first trip load depends on this refresh reaching onRefresh.
        mSwipeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeLayout.setRefreshing(true);
            }
        }, 300);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends any visible refresh or load-more animation when the screen leaves the foreground. A
        // result arriving afterwards still goes through showTrips or showMessage, and both call
        // stopRefreshing again.
        stopRefreshing();
    }

    @Override
    public void onLoadMore() {
        loadMoreTrips();
    }

    @Override
    public void onRefresh() {
        refreshTrips();
    }

    @Override
    public Context getContext2() {
        return this;
    }

    @Override
    public void showLoading(String message) {
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // The presenter's flag controls load-more only: true allows pulling up for more trips, and
        // false disables it, as setupList does at start.
        mSwipeLayout.setLoadMoreEnabled(refreshing);
    }

    @Override
    public void showMessage(String message) {
        // The spinner is stopped before the toast, so a refresh or load-more that ends with a
        // message does not keep animating.
        stopRefreshing();
        showToast(message);
    }

    @Override
    public String getString2(int resId) {
        return getString(resId);
    }

    @Override
    public void showTrips(Collection<TripInfo> tripInfoList) {
        // null and empty are treated alike for the empty view, but the collection is still passed
        // unchanged to setTrips, so the adapter has to accept null.
        if (tripInfoList == null || tripInfoList.isEmpty()) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }

        stopRefreshing();
        tripsAdapter.setTrips(tripInfoList);
    }

    private void setupList() {
        tripsAdapter = new TripsAdapter(this);
        tripsAdapter.setOnTripClickListener(itemClickListener);

        mTripsView.setLayoutManager(new LinearLayoutManager(this));
        mTripsView.setAdapter(tripsAdapter);

        // Load-more starts disabled, so onLoadMore cannot fire until the presenter calls
        // setRefreshing(true).
        mSwipeLayout.setLoadMoreEnabled(false);
        mSwipeLayout.setOnLoadMoreListener(this);
        mSwipeLayout.setOnRefreshListener(this);
    }

    private void stopRefreshing() {
        // Each state is checked before it is cleared, so calling this when nothing is running
        // leaves the layout untouched.
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }

        if (mSwipeLayout.isLoadingMore()) {
            mSwipeLayout.setLoadingMore(false);
        }
    }

    private void refreshTrips() {
        getPresenter().reload();
    }

    private void loadMoreTrips() {
        getPresenter().loadMore();
    }

}
