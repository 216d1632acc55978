/*
 * Lists customer-service topics in a two-column grid. After creation the presenter loads the
 * topics and passes them back to showCustomers, which hands them to the adapter. Tapping a topic
 * opens its detail screen with the topic's title and alias, except for two aliases that are
 * ignored. Errors show as a toast, while showLoading and dismissLoading do nothing.
 */
package com.norbenex.sharebike.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.norbenex.sharebike.R;
import com.norbenex.sharebike.metadata.Customer;
import com.norbenex.sharebike.presenter.CustomerPresenter;
import com.norbenex.sharebike.view.adapter.CustomerAdapter;
import com.norbenex.sharebike.view.base.BaseMvpActivity;

import java.util.Collection;

import unnamed.CustomerContract;
import unnamed.RideView;

/**
 * 在线客服
 */
public class CustomerActivity extends BaseMvpActivity<CustomerPresenter> implements CustomerContract.CustomerView {

    public static final Intent newIntent(Context context) {
        return new Intent(context, CustomerActivity.class);
    }

    @BindView(R.id.customer_list)
    RecyclerView mCustomerView;

    private CustomerAdapter adapter;

    @Override
    public RideView getMvpView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer;
    }

    @Override
    public void initViews() {
        super.initViews();
        setupRecyclerView();
    }

    @Override
    public void showCustomers(Collection<Customer> customers) {
        // Writes into the adapter created in setupRecyclerView, so results must not arrive before
        // that.
        adapter.setCustomers(customers);
    }

    @Override
    public Context getContext2() {
        return this;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The load starts once creation has finished, and its results come back through
        // showCustomers.
        getPresenter().loadCustomers();
    }

    @Override
    public void showLoading(String s) {

    }

    @Override
    public void showError(String message) {
        showToast2(message);
    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public String getString2(int id) {
        return getString(id);
    }

    /**
     * A null customer and the aliases "customer_repair" and "customer_agreement" get no reaction;
     * any other alias goes to the detail screen, which loads its content by that alias.
     */
    private CustomerAdapter.CustomerClickListener itemClickListener = new CustomerAdapter.CustomerClickListener() {
        @Override
        public void onCustomerClick(Customer customer) {
            if (customer == null || TextUtils.equals(customer.getAlias(), "customer_repair")
                    || TextUtils.equals(customer.getAlias(), "customer_agreement")) {
                return;
            }
            viewHelper.openCustomerDetail(CustomerActivity.this, customer.getTitle(), customer.getAlias());
        }
    };

    /**
     * 客服
     */
    private void setupRecyclerView() {
        adapter = new CustomerAdapter(this);
        adapter.setOnItemClickListener(itemClickListener);
        // Two topics per row.
        mCustomerView.setLayoutManager(new GridLayoutManager(this, 2));
        mCustomerView.setAdapter(adapter);
    }

}
