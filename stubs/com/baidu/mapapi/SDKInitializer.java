// Stand-in for the Baidu Map SDK's SDKInitializer (not the real SDK): keeps the application
// context the other map stand-ins load resources and assets from.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context appContext;

    private SDKInitializer() {
    }

    public static synchronized void initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The context given to initialize, or null before it ran. */
    public static synchronized Context getContext() {
        return appContext;
    }
}
