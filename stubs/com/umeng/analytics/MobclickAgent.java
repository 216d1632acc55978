/*
 * Stand-in for the Umeng analytics SDK (not the real library): the app reports page sessions to
 * it; here nothing is collected or sent.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onKillProcess(Context context) {
    }

    /** The SDK's debug switch, as the app calls it. */
    public static void a(boolean enabled) {
    }
}
