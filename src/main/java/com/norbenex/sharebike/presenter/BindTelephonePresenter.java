/*
 * Binds a phone number to the account and shows third-party login info. bindPhone reads the phone
 * and code from the view. When both are non-empty, it shows loading and calls bindAccount on a
 * lazily created UserUseCase, passing a BindSubscriber that keeps the phone. On a zero-code
 * response the phone is stored in UserManager and onBindSuccess runs; otherwise loading is
 * dismissed and an error is shown. detachView unsubscribes the request.
 */
package com.norbenex.sharebike.presenter;

import android.text.TextUtils;

import com.norbenex.common.image_load.DisplayImageOptionsFactory;
import com.norbenex.sharebike.BikeApplication;
import com.norbenex.sharebike.R;
import com.norbenex.sharebike.domain.entry.RemoteResponse;

import unnamed.AppLogger;
import unnamed.BasePresenter;
import unnamed.ProfileContract;
import unnamed.BaseSubscriber;
import unnamed.ErrorMessages;
import unnamed.SecondaryDataSourceProvider;
import unnamed.UserManager;
import unnamed.UserUseCase;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BindTelephonePresenter extends BasePresenter<ProfileContract.ProfileView> {
    /**
     * Avatar image options, built once per presenter.
     */
    private DisplayImageOptions avatarOptions = DisplayImageOptionsFactory.createHeaderOptions();
    private UserUseCase bindRequest;

    /**
     * 设置第三方登陆图标
     */
    public void setThirdPartyIcon(int loginId, String icon) {
        // loginId 2 and 3 each pick a login-type icon; any other id leaves the image unchanged.
        if (loginId == 2) {
            getView().getLoginTypeImage().setImageResource(R.mipmap.login_icon_wechat);
        } else if (loginId == 3) {
            getView().getLoginTypeImage().setImageResource(R.mipmap.login_icon_qq);
        }

        // A null or empty icon URL skips loading, so the image view keeps what it already shows.
        if (!TextUtils.isEmpty(icon)) {
            ImageLoader.getInstance().displayImage(icon, getView().getIconImage(), avatarOptions);
        }
    }

    @Override
    public void detachView() {
        if (bindRequest != null) {
            bindRequest.unsubscribe();
        }
        super.detachView();
    }

    public void bindPhone() {
        String phone = getView().getPhone();
        String code = getView().getCode();

        // If either field is empty nothing happens: no loading, no request and no message.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)) {
            getView().showLoading("");
            // The phone goes to the subscriber so the number actually sent, not a later edit of
            // the field, is stored on success.
            getBindRequest().bindAccount(new BindSubscriber(phone), phone, code);
        }
    }

    private UserUseCase getBindRequest() {
        if (bindRequest == null) {
            bindRequest = new UserUseCase(SecondaryDataSourceProvider.getInstance(), BikeApplication.getInstance());
        }
        return bindRequest;
    }

    final class BindSubscriber extends BaseSubscriber {
        /**
         * Phone sent with this request; it is written to UserManager only after a successful
         * response.
         */
        private String phone;

        public BindSubscriber(String phone) {
            this.phone = phone;
        }

        @Override
        public void onCompleted() {
            AppLogger.logDebugMessage("BindTelephonePresenter", "BindSubscriber onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            AppLogger.logError("BindTelephonePresenter", e);
            // Skipped when the view has already been detached.
            if (getView() != null) {
                getView().dismissLoading();
                getView().showError(ErrorMessages.describeThrowable(e));
            }
        }

        @Override
        public void onNext(Object response) {
            RemoteResponse<Object> remoteResponse = (RemoteResponse<Object>) response;
            handleResponse(remoteResponse);
        }

        public void handleResponse(RemoteResponse response) {
            if (getView() != null) {
                // Success needs the header present and both subCode and returnCode equal to 0.
                if (response.getHeader() != null && response.getHeader().getSubCode() == 0 && response.getHeader().getReturnCode() == 0) {
                    // 设置主动电话号码
                    UserManager.getInstance().setTelephone(phone);
                    getView().onBindSuccess();
                } else {
                    // Loading is hidden here only on failure; on success onBindSuccess takes
                    // over the view.
                    getView().dismissLoading();
                    getView().showError(ErrorMessages.describeResponseError(response.getHeader()));
                }
            }
        }
    }
}
