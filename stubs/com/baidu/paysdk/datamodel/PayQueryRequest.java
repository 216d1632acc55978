/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the pay-state query request.
 */
package com.baidu.paysdk.datamodel;

import android.text.TextUtils;

public class PayQueryRequest {

    public String mOrderNo;

    public String mBankNo;

    public String mSign;

    public boolean checkRequestValidity() {
        return !TextUtils.isEmpty(mOrderNo);
    }

    public String getMd5Sign() {
        return mSign;
    }
}
