/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the wallet's login screen. The wallet's login is not here: the screen answers the
 * pending callback with a failure and closes.
 */
package com.baidu.paysdk.login;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import unnamed.LoginCallback;

public class LoginActivity extends Activity {

    /** The callback of the latest login call. */
    public static LoginCallback a;

    private WebView webView;

    public static WebView a(LoginActivity activity) {
        return activity.webView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginCallback callback = a;
        a = null;
        if (callback != null) {
            callback.onFailure(-1, "the wallet service is not available here");
        }
        finish();
    }
}
