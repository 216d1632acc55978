/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the host activity of a plug-in screen.
 */
package com.baidu.wallet.core.plugins.pluginproxy;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import unnamed.PluginActivity;

public class BaseWalletProxyActivity extends Activity {

    private PluginActivity pluginActivity;

    public static PluginActivity getPluginActivity(BaseWalletProxyActivity activity) {
        return activity.pluginActivity;
    }

    public static BaseWalletProxyActivity getProxyActivity(BaseWalletProxyActivity activity) {
        return activity;
    }

    /** The parameters of a view's constructor used by layout inflation. */
    public static Class<?>[] getConstructorSignature() {
        return new Class<?>[] {Context.class, AttributeSet.class};
    }

    public Context D() {
        return this;
    }

    /** The page name: this screen's class. */
    public String a() {
        return getClass().getSimpleName();
    }
}
