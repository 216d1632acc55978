/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the welcome screen that starts a payment.
 */
package com.baidu.paysdk.ui;

import android.os.Bundle;
import android.view.View;

import com.baidu.paysdk.PayCallBackManager;
import com.baidu.paysdk.datamodel.DirectPayContentResponse;

public class WelcomeActivity extends PayBaseActivity {

    private View inputView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputView = new View(this);
    }

    public static View getInputView(WelcomeActivity activity) {
        return activity.inputView;
    }

    // No wallet server here: the pay the content starts answers failed.
    public void handlePayContent(DirectPayContentResponse response) {
        PayCallBackManager.notifyPayFail(PayCallBackManager.NOT_AVAILABLE);
    }

    public static void handleLoginSuccess(WelcomeActivity activity) {
        activity.handlePayContent(null);
    }
}
