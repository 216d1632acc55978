/*
 * Shows the detail lines of one customer-service topic. The title and alias arrive as intent
 * extras. Without an alias the screen closes. Otherwise the title goes on the title bar, and after
 * creation the presenter loads a string array for the alias and returns it through showDetails.
 * The loading and error callbacks do nothing.
 */
package com.norbenex.sharebike.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.norbenex.sharebike.R;
import com.norbenex.sharebike.presenter.CustomerDetailPresenter;
import com.norbenex.sharebike.view.adapter.CustomerDetailAdapter;
import com.norbenex.sharebike.view.base.BaseMvpActivity;
import com.norbenex.sharebike.widget.TitleSecondaryView;

import unnamed.AppLogger;
import unnamed.ImageListContract;
import unnamed.RideView;

public class CustomerDetailActivity extends BaseMvpActivity<CustomerDetailPresenter> implements ImageListContract.ImageListView {
    /**
     * newIntent writes these keys and initViews reads them back.
     */
    private static final String EXTRA_TITLE = "CustomerDetailActivity.extra_title";
    private static final String EXTRA_ALIAS = "CustomerDetailActivity.extra_alias";

    public static final Intent newIntent(Context context, String title, String alias) {
        Intent intent = new Intent(context, CustomerDetailActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_ALIAS, alias);
        return intent;
    }

    @BindView(R.id.customer_detail_list)
    RecyclerView mCustomerDetailListView;

    @BindView(R.id.title_view)
    TitleSecondaryView mTitleView;

    private CustomerDetailAdapter adapter;

    private String title;
    private String alias;

    @Override
    public void initViews() {
        super.initViews();
        title = getIntent().getStringExtra(EXTRA_TITLE);
        alias = getIntent().getStringExtra(EXTRA_ALIAS);

        // A null or empty alias closes the screen and skips setup, so the adapter is never created
        // in that case.
        if (TextUtils.isEmpty(alias)) {
            finish();
        } else {
            setupTitle();
            setupRecyclerView();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Without an alias initViews has already closed the screen, so there is nothing to load.
        if (!TextUtils.isEmpty(alias)) {
            getPresenter().loadArray(alias);
        }
    }

    @Override
    public RideView getMvpView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_detail;
    }

    @Override
    public void showDetails(String[] values) {
        // The adapter exists whenever the alias is non-empty, which is also the only case in which
        // loadArray is called.
        adapter.setDetails(values);
    }

    @Override
    public Context getContext2() {
        return this;
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public String getString2(int id) {
        return getString(id);
    }

    private void setupTitle() {
        AppLogger.logDebugMessage("setupRecyclerView", "title:" + title);
        mTitleView.setTitle(title);
    }

    private void setupRecyclerView() {
        adapter = new CustomerDetailAdapter(this);
        mCustomerDetailListView.setLayoutManager(new LinearLayoutManager(this));
        mCustomerDetailListView.setAdapter(adapter);
    }
}
