/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the pay result screen.
 */
package com.baidu.paysdk.ui;

public class PayResultActivity extends PayBaseActivity {

    public static class PayResultContent {

        public boolean isPaySuccess;
    }
}
