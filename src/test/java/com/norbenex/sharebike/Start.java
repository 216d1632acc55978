package com.norbenex.sharebike;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * THE START (README): process start, then the launcher activity with the backend stand-in
 * running, the permissions granted and the splash delay passed; prints the screen it lands on
 * and writes target/start.png. It walks no job.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        System.out.println("Backend stand-in: " + AppRun.server().getBaseUrl());
        AppRun.grantPermissions();
        Activity splash = AppRun.launch();
        System.out.println("Started: " + splash.getClass().getName());
        AppRun.idle(1500);
        Activity screen = AppRun.next();
        if (screen == null) {
            screen = splash;
        }
        AppRun.idle(500);
        System.out.println("Landed on: " + screen.getClass().getName());
        System.out.println("Visible texts: " + AppRun.visibleTexts(screen));
        AppRun.screenshot(screen, "target/start.png");
        System.out.println("Screenshot: target/start.png");
    }
}
