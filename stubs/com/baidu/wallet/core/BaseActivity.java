/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the base of the SDK's screens. y() closes every one of them still open.
 */
package com.baidu.wallet.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends Activity {

    private static final List<BaseActivity> OPEN = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OPEN.add(this);
    }

    @Override
    protected void onDestroy() {
        OPEN.remove(this);
        super.onDestroy();
    }

    public static void y() {
        for (BaseActivity activity : new ArrayList<>(OPEN)) {
            activity.finish();
        }
    }

    /** Starts the next screen of the flow. */
    public void a(Intent intent) {
        startActivity(intent);
    }

    /** Opens the screen of the given class. */
    public void b(Class<?> screen) {
        startActivity(new Intent(this, screen));
    }

    /** Closes this screen. */
    public void B() {
        finish();
    }

    /** A dialog of this screen was cancelled; subclasses act on it. */
    public void u() {
    }
}
