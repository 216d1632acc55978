/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the base of the SDK's screens.
 */
package com.baidu.wallet.core;

import android.app.Activity;

public class BaseActivity extends Activity {

    private static final java.util.List<java.lang.ref.WeakReference<BaseActivity>> OPEN =
            new java.util.ArrayList<>();

    {
        OPEN.add(new java.lang.ref.WeakReference<>(this));
    }

    public void a(android.content.Intent intent) {
        startActivity(intent);
    }

    public void b(Class<?> screen) {
        startActivity(new android.content.Intent(this, screen));
    }

    // Closes this screen once the next one is started.
    public void B() {
        finish();
    }

    // Closes every SDK screen still open.
    public static void y() {
        for (java.lang.ref.WeakReference<BaseActivity> ref : OPEN) {
            BaseActivity screen = ref.get();
            if (screen != null && !screen.isFinishing()) {
                screen.finish();
            }
        }
        OPEN.clear();
    }
}
