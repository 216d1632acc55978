/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the card-number screen of card binding; the number is typed in field e. Checking a
 * card number fails: the wallet server is not here.
 */
package com.baidu.paysdk.ui;

public class BindCardNoActivity extends BindBaseActivity {

    private int errorCode;

    @Override
    public void onError(int requestType, int errorCode, String message) {
        this.errorCode = errorCode;
        super.onError(requestType, errorCode, message);
    }

    /** The error code of the last failed request. */
    public static int a(BindCardNoActivity activity) {
        return activity.errorCode;
    }

    /** Checks the card number again. */
    public static void a(BindCardNoActivity activity, String cardNo) {
        activity.onError(0, -1, NOT_AVAILABLE);
    }

    public static String b(BindCardNoActivity activity) {
        return activity.e.getText().toString();
    }

    /** The card number is typed again. */
    public static void c(BindCardNoActivity activity) {
        activity.e.setText("");
    }
}
