/*
 * Drives the login screen: it keeps the login and verify-code buttons in step with the phone and
 * code fields, requests a verify code while running a 59-second countdown, and starts a phone
 * login or a QQ/WeChat login through ShareSDK. Every login path hands off to UserManager, and the
 * outcome comes back later as an EventLogin on the EventBus, which onLoginEvent turns into a view
 * result using the loginType and avatarUrl saved when that login began. ShareSDK callbacks reach
 * the view through a Handler. detachView must run to unregister from the bus, drop pending posts
 * and stop the request and countdown.
 */
package com.norbenex.sharebike.presenter;

import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.norbenex.sharebike.BikeApplication;
import com.norbenex.sharebike.R;
import com.norbenex.sharebike.domain.entry.RemoteResponse;
import com.norbenex.sharebike.domain.entry.ResponseHeader;
import com.norbenex.sharebike.metadata.message.EventLogin;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppLogger;
import unnamed.BasePresenter;
import unnamed.BaseSubscriber;
import unnamed.ColorUtils;
import unnamed.ScreenUtils;
import unnamed.ErrorMessages;
import unnamed.LoginContract;
import unnamed.SecondaryDataSourceProvider;
import unnamed.UserManager;
import unnamed.UserUseCase;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginPresenter extends BasePresenter<LoginContract.LoginView> implements PlatformActionListener {
    /**
     * Created lazily by getVerifyCodeTask and unsubscribed in detachView, so an in-flight
     * verify-code request stops reporting once the view is gone.
     */
    private UserUseCase verifyCodeTask;
    private CountDownTimer countDownTimer;
    /**
     * Bound to the looper of the thread that constructs the presenter, so runnables posted from
     * ShareSDK callbacks run there instead of on the callback's thread.
     */
    private Handler handler = new Handler();
    /**
     * Set to 1 for phone login, 3 for QQ and 2 for any other platform, then handed to the view
     * with the result in onLoginEvent.
     */
    private int loginType;
    private String avatarUrl;

    public LoginPresenter() {
        // Registration is what lets onLoginEvent receive results; detachView undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachView() {
        super.detachView();
        EventBus.getDefault().unregister(this);
        // Drops any authorization result still queued, so none of those runnables reach the view
        // after detach.
        handler.removeCallbacksAndMessages(null);
        if (verifyCodeTask != null) {
            verifyCodeTask.unsubscribe();
        }
        // cancelCountDown also nulls the timer, so a later request builds a fresh one.
        cancelCountDown();
    }

    public void onPhoneChanged(String phoneNo) {
        if (getView() == null) {
            return;
        }
        // The phone field feeds both buttons: login needs phone and code, while the verify-code
        // button needs only a non-empty phone.
        updateLoginButton(phoneNo, getView().getVerifyCode());
        //检查手机号码
        if (TextUtils.isEmpty(phoneNo)) {
            getView().disableVerifyCodeBtn();
        } else {
            getView().enableVerifyCodeBtn();
        }
    }

    public void onCodeChanged(String verifyCode) {
        if (getView() == null) {
            return;
        }
        updateLoginButton(getView().getPhoneNum(), verifyCode);
    }

    private void updateLoginButton(String phoneNo, String verifyCode) {
        if (getView() == null) {
            return;
        }
        // Only an emptiness check; for example phone "138" with code "1" enables login, and format
        // is checked only when a code is requested.
        if (TextUtils.isEmpty(phoneNo) || TextUtils.isEmpty(verifyCode)) {
            getView().disableLoginBtn();
        } else {
            getView().enableLoginBtn();
        }
    }

    public void requestVerifyCode() {
        if (getView() == null) {
            return;

        }
        String phoneNo = getView().getPhoneNum();
        // An empty phone is ignored silently, while a non-empty but invalid one gets the
        // phone_no_error toast.
        if (TextUtils.isEmpty(phoneNo)) {
            return;
        }

        if (!ColorUtils.isValid(phoneNo)) {
            //提示错误
            getView().showToast(getView().getString2(R.string.phone_no_error));
        } else {
            sendVerifyCode(phoneNo);
        }
    }

    public void login() {
        if (getView() == null) {
            return;
        }
        String phone = getView().getPhoneNum();
        String verifyCode = getView().getVerifyCode();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(verifyCode)) {
            return;
        }
        String deviceId = ScreenUtils.getDeviceId(BikeApplication.getInstance());
        // avatarUrl is cleared so a phone login never reports the avatar kept from an earlier
        // QQ/WeChat attempt.
        loginType = 1;
        avatarUrl = null;
        //启动登录任务
        getView().showLoading(getView().getString2(R.string.logining));
        // The result is not returned here; it arrives as an EventLogin handled by onLoginEvent.
        UserManager.getInstance().login(phone, verifyCode, deviceId);

    }

    public void loginWithQQ() {
        Platform qq = ShareSDK.getPlatform(QQ.NAME);

        authorize(qq);
    }

    public void loginWithWechat() {

        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        authorize(wechat);
    }

    private void authorize(Platform platform) {
        if (platform != null) {
            // Only WeChat gets the missing-client toast; QQ goes on to authorization even when its
            // client check fails.
            if (!platform.isClientValid() && platform.getName().equalsIgnoreCase(Wechat.NAME)) {
                //提示用户未安装微信
                getView().showToast(getView().getString2(R.string.ssdk_wechat_client_inavailable));
            } else {
                getView().showLoading(getView().getString2(R.string.logining));
                // A still-valid authorization skips the platform round trip and logs in from the
                // stored account data.
                if (platform.isAuthValid()) {

                    loginWithPlatformUser(platform);
                } else {
                    platform.SSOSetting(false);
                    // The stale account is removed before authorizing, and with this presenter as
                    // listener the outcome comes back through onComplete, onError or onCancel.
                    platform.removeAccount(true);
                    platform.setPlatformActionListener(this);
                    platform.authorize();
                }
            }
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Successful authorization joins the same path as an already-valid one.
        loginWithPlatformUser(platform);
    }

    @Override
    public void onError(Platform platform, int i, final Throwable throwable) {
        AppLogger.logDebugObject("LoginPresenter", throwable);
        handler.post(new Runnable() {
            @Override
            public void run() {
                getView().dismissLoading();
                getView().showToast(getView().getString2(R.string.authorize_failed));
            }
        });


    }

    @Override
    public void onCancel(Platform platform, int i) {
        AppLogger.logDebugMessage("LoginPresenter", "onCancel");
        // Posted like onError: the platform may report from another thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                getView().dismissLoading();
                getView().showToast(getView().getString2(R.string.authorize_cancel));
            }
        });
    }


    private void loginWithPlatformUser(Platform p) {

        PlatformDb platformDb = p.getDb();
        // Without stored account data there is no id to log in with, so the attempt ends with the
        // authorize_failed toast.
        if (platformDb == null) {
            // Reached from onComplete too, which may run on another thread, so the view calls go
            // through the handler.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    getView().dismissLoading();
                    getView().showToast(getView().getString2(R.string.authorize_failed));
                }
            });

        } else {
            String openId = platformDb.getUserId();
            String nickName = platformDb.getUserName();
            avatarUrl = platformDb.getUserIcon();
            AppLogger.logDebugMessage("LoginPresenter", "ID:" + openId + ",nickName:" + nickName + ",icon:" + avatarUrl);
            String deviceId = ScreenUtils.getDeviceId(BikeApplication.getInstance());

            // Only QQ maps to 3; WeChat and any other platform map to 2.
            loginType = p.getName().equals(QQ.NAME) ? 3 : 2;
            UserManager.getInstance().loginWithIcon(openId, deviceId, avatarUrl, loginType);
        }


    }

    private void sendVerifyCode(String phoneNo) {
        // The countdown starts before the request is sent; a failure cancels it in
        // VerifyCodeSubscriber.
        startCountDown();
        getVerifyCodeTask().requestVerifyCode(new VerifyCodeSubscriber(), phoneNo);
    }

    /**
     * Delivered on the main thread. Phone and platform logins both end here, and a failure toast
     * joins the login_failed text and errorMsg with "_".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(EventLogin loginEvent) {
        if (getView() == null || loginEvent == null) {
            return;
        }

        getView().dismissLoading();

        if (loginEvent.loginResult) {
            getView().onLoginResult(loginType, avatarUrl);
        } else {
            getView().showToast(getView().getString2(R.string.login_failed) + "_" + loginEvent.errorMsg);

        }
    }

    /**
     * 开始倒计时，如果已经有了计数器，重新倒计时
     */
    private void startCountDown() {
        if (countDownTimer == null) {
            // Ticks every 100 ms over 59000 ms; tickCount % 10 reports on every tenth tick, about
            // once a second.
            countDownTimer = new CountDownTimer(59000, 100) {
                public int tickCount = 0;

                @Override
                public void onTick(long l) {
                    if (tickCount % 10 == 0) {
                        // The cast applies to l before the division: l = 58950 gives 58 + 1 = 59,
                        // l = 59000 gives 60 and is clamped to 59, and l = 450 gives 1.
                        int second = (int) l / 1000 + 1;
                        if (second > 59) {
                            second = 59;
                        }
                        getView().onCountdownTick(second, 1);
                    }
                    tickCount++;
                }

                @Override
                public void onFinish() {

                    // The finish report passes 0 for both values, where ticks pass 1 as the
                    // second.
                    getView().onCountdownTick(0, 0);
                }
            };
        }
        // Cancelling first makes a repeated request restart the full 59 seconds on the same timer.
        countDownTimer.cancel();
        countDownTimer.start();
    }

    /**
     * 取消倒计时
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

    }

    private UserUseCase getVerifyCodeTask() {
        if (verifyCodeTask == null) {
            verifyCodeTask = new UserUseCase(SecondaryDataSourceProvider.getInstance(), BikeApplication.getInstance());
        }
        return verifyCodeTask;
    }

    final class VerifyCodeSubscriber extends BaseSubscriber {

        @Override
        public void onNext(Object o) {
            RemoteResponse response = (RemoteResponse) o;
            handleResponse(response);
        }

        @Override
        public void onCompleted() {
            AppLogger.logDebugMessage("LoginPresenter", "VerifyCode onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            AppLogger.logError("LoginPresenter", e);
            // A failed request stops the countdown and re-enables the button so the user can ask
            // again.
            cancelCountDown();
            if (getView() != null) {
                getView().showToast(ErrorMessages.describeThrowable(e));
                getView().enableVerifyCodeBtn();
            }

        }


        public void handleResponse(RemoteResponse response) {
            ResponseHeader header = response.getHeader();
            AppLogger.logDebugMessage("LoginPresenter", "VerifyCode onNext " + header.getReturnCode() + "," + header.getReturnMsg());


            if (getView() != null) {
                // The code counts as sent only when both return code and sub code are 0; anything
                // else is treated like a failure.
                if (header.getReturnCode() == 0 && header.getSubCode() == 0) {

                    getView().showToast(getView().getString2(R.string.get_verifycode_success));
                    //成功发送验证码
                } else {
                    cancelCountDown();
                    getView().showToast(ErrorMessages.describeResponseError(header));
                    getView().enableVerifyCodeBtn();
                }
            }
        }
    }
}
