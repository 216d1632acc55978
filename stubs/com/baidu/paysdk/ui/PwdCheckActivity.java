/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the pay-password check screen.
 */
package com.baidu.paysdk.ui;

public class PwdCheckActivity extends PwdBaseActivity {

    // No password is kept by this screen, so there is nothing to reset.
    public static void resetPwdState(PwdCheckActivity activity) {
    }
}
