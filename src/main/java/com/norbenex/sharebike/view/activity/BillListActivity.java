/*
 * Shows the user's bills in a pull-to-refresh list that can also load more pages. A pull calls
 * onRefresh, which asks the presenter for a fresh list. Reaching the end calls onLoadMore, which
 * asks it for the next page. For paging, the presenter can read getKeyword, which is the adapter's
 * last bill id. Results come back through showBills, failures through showError, and both end any
 * refresh or load-more spinner. The presenter switches load-more on or off through setLoading, and
 * showLoading and dismissLoading do nothing here.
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
import com.norbenex.sharebike.metadata.BillInfo;
import com.norbenex.sharebike.presenter.BillListPresenter;
import com.norbenex.sharebike.view.adapter.BillsAdapter;
import com.norbenex.sharebike.view.base.BaseMvpActivity;

import java.util.Collection;

import unnamed.AppLogger;
import unnamed.BillContract;
import unnamed.RideView;

/**
 * 账单信息
 */
public class BillListActivity extends BaseMvpActivity<BillListPresenter>
        implements BillContract.BillView, OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = "BillListActivity";

    @BindView(R.id.swipe_loadLayout)
    SwipeToLoadLayout mSwipeLayout;

    @BindView(R.id.swipe_target)
    RecyclerView mBillsView;

    @BindView(R.id.empty_view)
    View mEmptyView;

    /**
     * Created in setupRecyclerView during initViews; getKeyword and showBills both rely on it
     * existing.
     */
    private BillsAdapter adapter;

    public static Intent newIntent(Context context) {
        return new Intent(context, BillListActivity.class);
    }

    @Override
    public void initViews() {
        super.initViews();
        setupRecyclerView();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Turns on the refresh state 300 ms after creation. In this class the presenter's refresh
        // is reached only through onRefresh, so the first list depends on the layout reporting
        // this refresh.
        mSwipeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeLayout.setRefreshing(true);
            }
        }, 300);
    }

    @Override
    public RideView getMvpView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_list;
    }

    @Override
    public void showBills(Collection<BillInfo> bills) {
        AppLogger.logDebugMessage(TAG, "showBills");
        // A null or empty collection shows the empty view, but the adapter still receives it
        // unchanged.
        if (bills != null && !bills.isEmpty()) {
            mEmptyView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
        }
        // This also ends a pending load-more, because showBills answers both refresh and
        // load-more.
        stopRefreshing();
        adapter.setBills(bills);
    }

    @Override
    public void setLoading(boolean enabled) {
        mSwipeLayout.setLoadMoreEnabled(enabled);
    }

    @Override
    public void showError(String airError) {
        // Spinners are stopped first, so a failed refresh or load-more does not leave an indicator
        // running.
        stopRefreshing();
        showToast2(airError);
    }

    @Override
    protected void onPause() {
        // Ends any running spinner so that the list is not left in a refreshing or loading state
        // while the screen is away.
        stopRefreshing();
        super.onPause();
    }

    @Override
    public Context getContext2() {
        return this;
    }

    @Override
    public void showLoading(String s) {

    }

    @Override
    public void showMessage(String message) {
        showToast2(message);
    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public String getString2(int id) {
        return getString(id);
    }

    private void setupRecyclerView() {
        adapter = new BillsAdapter(this);
        mBillsView.setLayoutManager(new LinearLayoutManager(this));
        mBillsView.setAdapter(adapter);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setOnLoadMoreListener(this);
        // Load-more stays off until setLoading(true) is called.
        setLoading(false);
    }

    private void loadBills() {
        getPresenter().refresh();
    }

    private void stopLoading() {
        // Asks the presenter for the next page; onLoadMore is the only caller.
        getPresenter().loadMore();
    }


    @Override
    public String getKeyword() {
        // Gives the presenter the id of the last bill the adapter holds, which it can use as the
        // paging key for the next page.
        return adapter.getLastBillId();
    }

    @Override
    public void onLoadMore() {
        stopLoading();
    }

    @Override
    public void onRefresh() {
        loadBills();
    }

    private void stopRefreshing() {
        // Each state is checked before it is cleared, so calling this when nothing runs changes
        // nothing; both are cleared because either kind of request may be pending.
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
        if (mSwipeLayout.isLoadingMore()) {
            mSwipeLayout.setLoadingMore(false);
        }
    }
}
