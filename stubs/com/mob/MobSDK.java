/*
 * Stand-in for the Mob SDK core (not the real library): the app initialises it once at start
 * before the sign-in SDK is used; here it only keeps the application context.
 */
package com.mob;

import android.content.Context;

public class MobSDK {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }
}
