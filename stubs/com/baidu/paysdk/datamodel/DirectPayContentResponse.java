/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the server's pay content.
 */
package com.baidu.paysdk.datamodel;

import com.baidu.wallet.base.datamodel.PayData;

public class DirectPayContentResponse {

    public PayData.DirectPayPay pay;
}
