/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the screen choosing the pay channel.
 */
package com.baidu.paysdk.ui;

import com.baidu.paysdk.PayCallBackManager;

public class SelectPayActivity extends PayBaseActivity {

    // No wallet server here: the pay answers failed.
    public void startPay(int payWay) {
        PayCallBackManager.notifyPayFail(PayCallBackManager.NOT_AVAILABLE);
    }

    // The pay-way dialog keeps no state here.
    public void handleDialogDismiss() {
    }
}
