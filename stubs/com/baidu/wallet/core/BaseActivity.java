/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the base of the SDK's screens.
 */
package com.baidu.wallet.core;

import android.app.Activity;

public class BaseActivity extends Activity {
}
