/*
 * Presenter-based counterpart of BaseAppCompatActivity with the same lifecycle: the helper is
 * created before super.initialize(), ActivityHolder registration is paired with removal in
 * onDestroy, ButterKnife binding is optional, and resume and pause go to Umeng. It adds helpers
 * that keep the screen on and a single reusable long toast.
 */
package com.norbenex.sharebike.view.base;

import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.norbenex.mvp.MvpBaseActivity;
import com.umeng.analytics.MobclickAgent;

import unnamed.ActivityNavigator2;
import unnamed.ActivityHolder;
import unnamed.BasePresenter;

public abstract class BaseMvpActivity<P extends BasePresenter> extends MvpBaseActivity<P> {

    protected ActivityNavigator2 viewHelper;

    @Override
    public void initialize() {
        viewHelper = new ActivityNavigator2();
        super.initialize();
        ActivityHolder.getInstance().addActivity(this);
        if (isButterKnifeEnabled()) {
            ButterKnife.bind(this);
        }
    }

    public ActivityNavigator2 getViewHelper() {
        return this.viewHelper;
    }

    public boolean isButterKnifeEnabled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityHolder.getInstance().removeActivity(this);
    }

    /**
     * Sets the window flag so the display stays on while this window is visible; allowScreenOff
     * clears the same flag.
     */
    protected void keepScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    protected void allowScreenOff() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    Toast toast;

    /**
     * Cancels the previous toast before showing the new one, so rapid calls replace the message
     * instead of queueing several long toasts.
     */
    protected void showToast2(String msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
        toast.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
