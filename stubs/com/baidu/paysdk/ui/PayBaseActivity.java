/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the base of the pay screens.
 */
package com.baidu.paysdk.ui;

import android.app.Activity;
import android.content.Context;

import com.baidu.wallet.core.BaseActivity;

import unnamed.PayQueryRequest2;

public class PayBaseActivity extends BaseActivity {

    private long remainingMillis;

    private boolean queryPending;

    private PayQueryRequest2 queryRequest;

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    public void finishActivity() {
        finish();
    }

    public static void setRemainingMillis(PayBaseActivity activity, long millis) {
        activity.remainingMillis = millis;
    }

    public static boolean isQueryPending(PayBaseActivity activity) {
        return activity.queryPending;
    }

    public static void setQueryPending(PayBaseActivity activity, boolean pending) {
        activity.queryPending = pending;
    }

    public static PayQueryRequest2 getQueryRequest(PayBaseActivity activity) {
        if (activity.queryRequest == null) {
            activity.queryRequest = new PayQueryRequest2();
        }
        return activity.queryRequest;
    }
}
