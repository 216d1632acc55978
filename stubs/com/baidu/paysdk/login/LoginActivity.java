/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the wallet's login screen.
 */
package com.baidu.paysdk.login;

import android.app.Activity;

public class LoginActivity extends Activity {

    public static unnamed.LoginCallback a;

    private android.webkit.WebView webView;

    public static android.webkit.WebView a(LoginActivity activity) {
        if (activity.webView == null) {
            activity.webView = new android.webkit.WebView(activity);
        }
        return activity.webView;
    }
}
