/*
 * Activity-like base for plugin pages hosted by a BaseWalletProxyActivity. It forwards activity
 * starts, service starts and bindings, the application context and the page name to the proxy set
 * through attachActivity. Lifecycle callbacks only log and are there for subclasses to override,
 * while key, touch and back hooks return false. Dialogs are built by createDialog and configured
 * by onPrepareDialog by numeric id, and the listeners they install dismiss the same ids on the
 * proxy. attachActivity must run before any delegating call, since proxyActivity starts null.
 */
package unnamed;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.baidu.wallet.core.plugins.pluginproxy.BaseWalletProxyActivity;

public class PluginFakeActivity extends PluginContextWrapper {

    static final String TAG = PluginFakeActivity.class.getSimpleName();
    /**
     * Text shown by prompts 3 and 12. It is read when those dialogs are prepared, so set it before
     * showing them.
     */
    public String message;
    /**
     * Set by attachActivity and read directly by this class's dialog listeners, which dismiss
     * dialogs and start activities through it.
     */
    BaseWalletProxyActivity proxyActivity;

    public PluginFakeActivity() {
        super(null);
        message = "";
        proxyActivity = null;
    }

    public Dialog createDialog(int i) {
        LogUtil.debug(TAG, (new StringBuilder()).append("onCreateDialog. id = ").append(i).toString());
        Dialog dialog;
        // Mapping: 0, -1 and -2 give a LoadingDialog, 13 a TipDialog, 23 an SmsErrorDialog and 2
        // an ImageDialog. Every other id, including 3, 4, 11 and 12, gives a PromptDialog.
        // onPrepareDialog casts by id, so moving an id to another type here breaks that cast.
        switch (i) {
            case 0:
            case -1:
            case -2:
                dialog = new LoadingDialog(proxyActivity);
                break;

            case 13:
                dialog = new TipDialog(proxyActivity);
                break;

            case 23:
                dialog = new SmsErrorDialog(proxyActivity);
                break;
            case 2:
                dialog = new ImageDialog(proxyActivity);
                break;

            default:
                dialog = new PromptDialog(proxyActivity);
                break;
        }
        return dialog;
    }

    public void onResume() {
        LogUtil.debug(TAG, (new StringBuilder()).append("onResume. class = ").append(this.getClass().getSimpleName()).toString());
    }

    public void onActivityResult(int i, int j, Intent intent) {
        LogUtil.debug(TAG, (new StringBuilder()).append("onActivityResult. class = ").append(this.getClass().getSimpleName()).toString());
    }

    public void onPrepareDialog(int i, Dialog dialog) {
        LogUtil.debug(TAG, (new StringBuilder()).append("onPrepareDialog. id = ").append(i).toString());
        switch (i) {
            // Cancelable wait; cancelling it calls onCancelDialog, which does nothing unless a
            // subclass overrides it.
            case -2: {
                LoadingDialog loadingDialog = (LoadingDialog) dialog;
                loadingDialog.setCancelable(true);
                loadingDialog.setOnCancelListener(new DialogCancelListener(this));
                break;
            }
            // Cancelable wait whose cancel acts as a back press on the proxy activity.
            case -1: {
                LogUtil.info("xl", "PluginFake.DIALOG_WAIT");
                LoadingDialog loadingDialog = (LoadingDialog) dialog;
                loadingDialog.setCancelable(true);
                loadingDialog.setOnCancelListener(new WaitCancelListener(this));
                break;
            }
            // Blocking wait that the user cannot cancel.
            case 0:
                ((LoadingDialog) dialog).setCancelable(false);
                break;
            // Notice showing message, with the negative button hidden and outside touches not
            // closing it.
            case 3: {
                PromptDialog promptDialog = (PromptDialog) dialog;
                promptDialog.setMessage(message);
                promptDialog.setCanceledOnTouchOutside(false);
                promptDialog.hideNegativeButton();
                break;
            }
            // Abandon-pay confirmation. Cancel only dismisses it, while abandon dismisses it and
            // then calls PayCallBackManager.b().
            case 4: {
                PromptDialog promptDialog = (PromptDialog) dialog;
                promptDialog.setCanceledOnTouchOutside(false);
                promptDialog.setMessage(ResourceUtil.getString(proxyActivity, "ebpay_confirm_abandon_pay"));
                promptDialog.setNegativeButton(ResourceUtil.getString(proxyActivity, "ebpay_cancel"), new AbandonCancelListener(this));
                promptDialog.setPositiveButton(ResourceUtil.getString(proxyActivity, "ebpay_abandon_pay"), new AbandonConfirmListener(this));
                break;
            }
            // No-network prompt. Cancel dismisses it; settings dismisses it and opens the system
            // settings screen through startActivityForResult with request code 0.
            case 11: {
                PromptDialog promptDialog = (PromptDialog) dialog;
                promptDialog.setMessage(ResourceUtil.getString(proxyActivity, "ebpay_no_network"));
                promptDialog.setCanceledOnTouchOutside(false);
                promptDialog.setNegativeButton(ResourceUtil.getString(proxyActivity, "ebpay_cancel"), new NoNetworkCancelListener(this));
                promptDialog.setPositiveButton(ResourceUtil.getString(proxyActivity, "ebpay_setting"), new SettingsListener(this));
                break;
            }
            // Message prompt whose confirm button dismisses it.
            case 12: {
                PromptDialog promptDialog = (PromptDialog) dialog;
                promptDialog.setMessage(message);
                promptDialog.setCanceledOnTouchOutside(false);
                promptDialog.setPositiveButton(ResourceUtil.getString(proxyActivity, "ebpay_confirm"), new ConfirmClickListener(this));
                promptDialog.hideNegativeButton();
                break;
            }
            // Other ids, such as 2, 13 and 23, are shown as created.
            default:
                break;
        }
    }

    public void startActivityForResult(Intent intent, int i) {
        LogUtil.debug(TAG, (new StringBuilder()).append("onCreate. class = ").append(this.getClass().getSimpleName()).toString());
        // Delegates to the proxy activity with the same intent and request code.
        proxyActivity.startActivityForResult(intent, i);
    }

    public void onCreate(Bundle bundle) {
        LogUtil.debug(TAG, (new StringBuilder()).append("onCreate. class = ").append(this.getClass().getSimpleName()).toString());
        // Records an event from the proxy's D(), the page name and this class's simple name, which
        // needs attachActivity to have run.
        RecordUtil.recordEventLabel(proxyActivity.D(), getPageName(), this.getClass().getSimpleName());
    }

    /**
     * Hook called when the cancelable loading dialog -2 is cancelled; it is empty by default.
     */
    protected void onCancelDialog() {
    }

    @Override
    public Context getApplicationContext() {
        // Overrides the wrapper so that the application context comes from the proxy activity.
        return proxyActivity.getApplicationContext();
    }

    @Override
    public ComponentName startService(Intent intent) {
        LogUtil.debug(TAG, (new StringBuilder()).append("onCreate. class = ").append(this.getClass().getSimpleName()).toString());
        return proxyActivity.startService(intent);
    }

    public boolean isBackIntercepted() {
        return false;
    }

    public boolean onKeyEvent(KeyEvent keyevent) {
        return false;
    }

    public boolean onKeyDown(int i, KeyEvent keyevent) {
        return false;
    }

    public boolean onKeyUp(int i, KeyEvent keyevent) {
        return false;
    }

    public boolean onTouchEvent(MotionEvent motionevent) {
        return false;
    }

    public void onStart() {
        LogUtil.debug(TAG, (new StringBuilder()).append("onStart. class = ").append(this.getClass().getSimpleName()).toString());
    }

    public void onSaveInstanceState(Bundle bundle) {
        LogUtil.debug(TAG, (new StringBuilder()).append("onSaveInstanceState. class = ").append(this.getClass().getSimpleName()).toString());
    }

    public void attachActivity(BaseWalletProxyActivity baseWalletProxyActivity) {
        // Sets both the wrapper's application context and the proxy; the wrapper needs the former
        // for package and system service lookups.
        super.setAppContext(baseWalletProxyActivity);
        proxyActivity = baseWalletProxyActivity;
    }

    @Override
    public boolean bindService(Intent intent, ServiceConnection serviceconnection, int i) {
        return proxyActivity.bindService(intent, serviceconnection, i);
    }

    public void onStop() {
        LogUtil.debug(TAG, (new StringBuilder()).append("onStop. class = ").append(this.getClass().getSimpleName()).toString());
    }

    public void onRestoreInstanceState(Bundle bundle) {
        LogUtil.debug(TAG, (new StringBuilder()).append("onRestoreInstanceState. class = ").append(this.getClass().getSimpleName()).toString());
    }

    public void onPause() {
        LogUtil.debug(TAG, (new StringBuilder()).append("onPause. class = ").append(this.getClass().getSimpleName()).toString());
    }

    public void onDestroy() {
        LogUtil.debug(TAG, (new StringBuilder()).append("onDestroy. class = ").append(this.getClass().getSimpleName()).toString());
    }

    @Override
    public void startActivity(Intent intent) {
        LogUtil.debug(TAG, (new StringBuilder()).append("onCreate. class = ").append(this.getClass().getSimpleName()).toString());
        proxyActivity.startActivity(intent);
    }

    public String getPageName() {
        // The page name comes from the proxy's a() and is also passed to RecordUtil in onCreate.
        return proxyActivity.a();
    }
}
