/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the screen that loads a wallet plug-in. The update and retry prompts are the SDK's own
 * runnables; plug-in screens are not hosted here, so a load, a failed download or a failed load
 * ends this screen.
 */
package com.baidu.wallet.core.plugins.pluginmanager;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.DownloadStatus;
import unnamed.PluginCloseListener;
import unnamed.PluginLoadCallback;
import unnamed.ShowRetryDialogRunnable;
import unnamed.ShowUpdateDialogRunnable;
import unnamed.UpdateInfoRunnable;
import unnamed.UpdatePromptDialog;

public class WalletPluginActivity extends Activity implements PluginLoadCallback {

    private String pluginName;
    private UpdatePromptDialog updateDialog;
    private View updateContainer;
    private View returnHomeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        returnHomeView = new View(this);
        returnHomeView.setOnClickListener(new PluginCloseListener(this));
        container.addView(returnHomeView);
        updateContainer = container;
        setContentView(container);
    }

    public static String getPluginName(WalletPluginActivity activity) {
        return activity.pluginName;
    }

    public static UpdatePromptDialog getUpdateDialog(WalletPluginActivity activity) {
        return activity.updateDialog;
    }

    public static void setUpdateDialog(WalletPluginActivity activity, UpdatePromptDialog dialog) {
        activity.updateDialog = dialog;
    }

    public static View getUpdateContainer(WalletPluginActivity activity) {
        return activity.updateContainer;
    }

    public static View getReturnHomeView(WalletPluginActivity activity) {
        return activity.returnHomeView;
    }

    /** The update dialog is built; nothing waits for it here. */
    public static void onUpdateInfoReady(WalletPluginActivity activity) {
    }

    public Activity getHostActivity() {
        return this;
    }

    /** Builds the update dialog with the plug-in's update info. */
    public void a() {
        runOnUiThread(new UpdateInfoRunnable(this));
    }

    public UpdatePromptDialog b() {
        return updateDialog;
    }

    /** Shows the update prompt. */
    public void b(View.OnClickListener updateListener, View.OnClickListener homeListener,
            boolean showHomeButton) {
        runOnUiThread(new ShowUpdateDialogRunnable(this, updateListener, showHomeButton, homeListener));
    }

    /** Shows the prompt to download again after a failed download. */
    public void a(View.OnClickListener updateListener, View.OnClickListener homeListener,
            boolean showHomeButton) {
        runOnUiThread(new ShowRetryDialogRunnable(this, updateListener, showHomeButton, homeListener));
    }

    /** A download of the plug-in began; there is no progress view here. */
    public void c(String name, boolean force) {
    }

    /** Progress of a download; there is no progress view here. */
    public void a(String name, DownloadStatus status, boolean force) {
    }

    /** The plug-in's package could not be had. */
    public void b(String name, boolean force) {
        finish();
    }

    /** The plug-in could not be had or loaded. */
    public void b(String name, boolean force, boolean silent) {
        finish();
    }

    public void onDialogDismissed() {
        finish();
    }

    @Override
    public void onLoadStarted(String name, boolean updating) {
    }

    @Override
    public void onLoaded(String name, boolean updating, boolean silentUpdate) {
        finish();
    }

    @Override
    public void onLoadError(String name, boolean updating, boolean silentUpdate) {
        finish();
    }
}
