/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the base of the pay screens.
 */
package com.baidu.paysdk.ui;

import android.app.Activity;
import android.content.Context;

import com.baidu.wallet.core.BaseActivity;

public class PayBaseActivity extends BaseActivity {

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }
}
