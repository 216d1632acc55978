/*
 * Drives a two-mode phone screen: one mode checks a verification code for a phone number, the
 * other submits a new phone number with its code. setPhone picks the mode and the button label,
 * and submit routes to checkVerifyCode or changeTelephone depending on that mode. Both requests go
 * through one lazily built UserUseCase. Each subscriber dismisses loading, then reports either
 * success or an error built from the response header. Only a successful change writes the new
 * number into UserManager.
 */
package com.norbenex.sharebike.presenter;

import android.text.TextUtils;

import com.norbenex.sharebike.BikeApplication;
import com.norbenex.sharebike.R;
import com.norbenex.sharebike.domain.entry.LoginResponse;
import com.norbenex.sharebike.domain.entry.RemoteResponse;
import com.norbenex.sharebike.domain.entry.ResponseHeader;

import unnamed.AppLogger;
import unnamed.BasePresenter;
import unnamed.ErrorMessages;
import unnamed.SecondaryDataSourceProvider;
import unnamed.BaseSubscriber;
import unnamed.UserUseCase;
import unnamed.UserManager;
import unnamed.ModifyTelephoneContract.ModifyTelephoneView;

public class ModifyTelephonePresenter extends BasePresenter<ModifyTelephoneView> {
    private int mode = 1;//1,验证;2,修改手机号码
    private String phone;
    /**
     * Shared by both request kinds and unsubscribed in detachView.
     */
    private UserUseCase requestUseCase;

    @Override
    public void detachView() {
        if (requestUseCase != null) {
            requestUseCase.unsubscribe();
        }
        super.detachView();
    }

    private UserUseCase getRequestUseCase() {
        if (requestUseCase == null) {
            requestUseCase = new UserUseCase(SecondaryDataSourceProvider.getInstance(), BikeApplication.getInstance());
        }
        return requestUseCase;
    }

    /**
     * A non-empty phone selects mode 1 with the ok label; null or empty selects mode 2 with the
     * change-telephone label. An attached view is required, since getView() is used here without a
     * null check.
     */
    public void setPhone(String phone) {
        this.phone = phone;
        if (!TextUtils.isEmpty(this.phone)) {
            mode = 1;
            getView().setOkButtonText(getView().getString2(R.string.ok_label));

        } else {
            mode = 2;
            getView().setOkButtonText(getView().getString2(R.string.change_telephone_label));
        }
    }


    /**
     * Runs only when both the telephone and the verification code fields are non-empty; otherwise
     * it returns with no message. Mode 1 sends a code check, and any other mode value sends the
     * account change.
     */
    public void submit() {
        if (!TextUtils.isEmpty(getView().getTelephone()) && !TextUtils.isEmpty(getView().getVerifyCode())) {
            getView().showToast("");
            if (mode == 1) {
                checkVerifyCode();
            } else {
                changeTelephone();
            }
        }
    }


    /**
     * Reads the phone and code from the view at send time, not from the phone field set by
     * setPhone.
     */
    private void checkVerifyCode() {
        getRequestUseCase().checkVerifyCode(new VerifyCodeSubscriber(), getView().getTelephone(),getView().getVerifyCode());
    }

    final class VerifyCodeSubscriber extends BaseSubscriber {

        @Override
        public void onCompleted() {
            AppLogger.logDebugMessage("ModifyTelephonePresenter", "VerifyCode onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            AppLogger.logError("ModifyTelephonePresenter", e);
            final ModifyTelephoneView view = getView();
            if (view != null) {
                view.dismissLoading();
                view.showError(ErrorMessages.describeThrowable(e));
            }
        }

        @Override
        public void onNext(Object o) {
            RemoteResponse response = (RemoteResponse) o;
            handleResponse(response);
        }

        public void handleResponse(RemoteResponse response) {
            ResponseHeader header = response.getHeader();
            AppLogger.logDebugMessage("ModifyTelephonePresenter", "Check VerifyCode onNext " + header.getReturnCode() + "," + header.getReturnMsg());
            final ModifyTelephoneView view = getView();
            if (view != null) {
                view.dismissLoading();
                // Success needs both codes to be zero. The view is only told that the code was
                // checked, and no local state changes.
                if (header.getReturnCode() == 0 && header.getSubCode() == 0) {
                    view.onVerifyCodeChecked();
                } else {
                    view.showError(ErrorMessages.describeResponseError(header));
                }
            }
        }
    }


    /**
     * Uses the same view values as checkVerifyCode but calls modifyAccount, whose reply is handled
     * by ModifyTelephoneSubscriber.
     */
    private void changeTelephone() {

        getRequestUseCase().modifyAccount(new ModifyTelephoneSubscriber(), getView().getTelephone(), getView().getVerifyCode());
    }

    final class ModifyTelephoneSubscriber extends BaseSubscriber {

        @Override
        public void onCompleted() {
            AppLogger.logDebugMessage("ModifyTelephonePresenter", "ModifyTelephone onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            AppLogger.logError("ModifyTelephonePresenter", e);
            final ModifyTelephoneView view = getView();
            if (view != null) {
                view.dismissLoading();
                view.showError(ErrorMessages.describeThrowable(e));
            }
        }

        @Override
        public void onNext(Object o) {
            RemoteResponse<LoginResponse> response = (RemoteResponse<LoginResponse>) o;
            handleResponse(response);
        }

        public void handleResponse(RemoteResponse<LoginResponse> response) {
            ResponseHeader header = response.getHeader();
            AppLogger.logDebugMessage("ModifyTelephonePresenter", "modify telephone onNext " + header.getReturnCode() + "," + header.getReturnMsg());
            final ModifyTelephoneView view = getView();
            if (view != null) {
                view.dismissLoading();
                // onTelephoneChanged runs inside the view null check, so its own getView() calls
                // see an attached view.
                if (header.getReturnCode() == 0 && header.getSubCode() == 0) {
                    onTelephoneChanged();
                } else {
                    view.showError(ErrorMessages.describeResponseError(header));
                }
            }
        }
    }


    /**
     * Reads the number from the view again rather than from the request, so the stored value is
     * what the field holds when the reply arrives.
     */
    private void onTelephoneChanged() {
        UserManager.getInstance().setTelephone(getView().getTelephone());
        getView().onTelephoneModified();
    }
}
