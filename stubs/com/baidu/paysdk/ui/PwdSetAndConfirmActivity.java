/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the screen setting and confirming the pay password.
 */
package com.baidu.paysdk.ui;

import com.baidu.paysdk.PayCallBackManager;
import com.baidu.paysdk.datamodel.PwdRequest;

import unnamed.ActivityNavigator;

public class PwdSetAndConfirmActivity extends PwdBaseActivity {

    private final PwdRequest pwdRequest = new PwdRequest();

    private String confirmPwd;

    public String getConfirmPwd() {
        return confirmPwd;
    }

    public static PwdRequest getPwdRequest(PwdSetAndConfirmActivity activity) {
        return activity.pwdRequest;
    }

    public static void onPwdMismatch(PwdSetAndConfirmActivity activity) {
        activity.confirmPwd = null;
    }

    // No wallet server here: the password can't be set.
    public static void onPwdConfirmed(PwdSetAndConfirmActivity activity) {
        ActivityNavigator.showToast(activity, PayCallBackManager.NOT_AVAILABLE);
    }
}
