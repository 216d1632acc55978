/*
 * Handles real-name certification. The ok button is enabled only while both the name and the ID
 * number are filled, and submit sends them to the server through a lazily built UserUseCase.
 * RealNameSubscriber carries the submitted name and ID, so on success the same values are recorded
 * in UserManager along with the points the response grants. Server rejections and transport errors
 * reach the view through different methods.
 */
package com.norbenex.sharebike.presenter;

import android.text.TextUtils;

import com.norbenex.sharebike.BikeApplication;
import com.norbenex.sharebike.R;
import com.norbenex.sharebike.domain.entry.CertificationResponse;
import com.norbenex.sharebike.domain.entry.RemoteResponse;
import com.norbenex.sharebike.domain.entry.ResponseHeader;

import unnamed.AppLogger;
import unnamed.BasePresenter;
import unnamed.ErrorMessages;
import unnamed.SecondaryDataSourceProvider;
import unnamed.BaseSubscriber;
import unnamed.UserUseCase;
import unnamed.UserManager;
import unnamed.RealNameContract.RealNameView;

public class RealNamePresenter extends BasePresenter<RealNameView> {
    private UserUseCase requestUseCase;

    @Override
    public void detachView() {
        if (requestUseCase != null) {
            requestUseCase.unsubscribe();
        }
        super.detachView();
    }

    /**
     * Each text-change callback pairs the new value with the other field read from the view, so
     * the button state reflects both inputs.
     */
    public void onRealNameChanged(final String realName) {
        if (getView() != null) {
            validateInput(realName, getView().getIdNumber());
        }
    }

    public void onIdCardChanged(final String idCard) {
        if (getView() != null) {
            validateInput(getView().getRealName(), idCard);
        }
    }

    /**
     * Disables the button if either value is null or empty. For example, a filled name with an
     * empty ID gives disableOkButton.
     */
    private void validateInput(final String realName, final String idCard) {
        if (!(TextUtils.isEmpty(realName) || TextUtils.isEmpty(idCard))) {
            getView().enableOkButton();
        } else {
            getView().disableOkButton();
        }
    }

    /**
     * Repeats the empty check itself, so a submit with either field blank sends nothing even if
     * the button state was not updated.
     */
    public void submit() {
        final RealNameView view = getView();
        if (view != null) {
            final String realName = view.getRealName();
            final String idCard = view.getIdNumber();
            if (!(TextUtils.isEmpty(realName) || TextUtils.isEmpty(idCard))) {
                // The tip toast is shown before the request starts; the subscriber later calls
                // dismissLoading.
                view.showToast(view.getString2(R.string.certificating_tip));
                certify(realName, idCard);
            }
        }
    }

    private void certify(String realName, String idCard) {
        getRequestUseCase().realNameCertification(new RealNameSubscriber(realName, idCard), realName, idCard);
    }

    /**
     * Built on first use and kept; detachView unsubscribes it if it exists.
     */
    private UserUseCase getRequestUseCase() {
        if (requestUseCase == null) {
            requestUseCase = new UserUseCase(SecondaryDataSourceProvider.getInstance(), BikeApplication.getInstance());
        }
        return requestUseCase;
    }

    final class RealNameSubscriber extends BaseSubscriber {
        /**
         * Values captured at submit time. These, not the current fields, are stored on success.
         */
        private String idCard;
        private String name;

        public RealNameSubscriber(String name, String idCard) {
            this.name = name;
            this.idCard = idCard;
        }

        @Override
        public void onCompleted() {
            AppLogger.logDebugMessage("RealNamePresenter", "Certification Real Name onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            AppLogger.logError("RealNamePresenter", e);
            RealNameView view = getView();
            if (view != null) {
                view.dismissLoading();
                view.showError(ErrorMessages.describeThrowable(e));
            }
        }

        @Override
        public void onNext(Object o) {
            RemoteResponse<CertificationResponse> response = (RemoteResponse<CertificationResponse>) o;
            handleResponse(response);
        }

        public void handleResponse(RemoteResponse<CertificationResponse> response) {
            ResponseHeader header = response.getHeader();
            AppLogger.logDebugMessage("RealNamePresenter", "Certification Real Name onNext " + header.getSubCode() + "," + header.getSubMsg());
            RealNameView view = getView();
            if (view != null) {
                view.dismissLoading();
                if (header.getReturnCode() == 0 && header.getSubCode() == 0) {
                    // Points are added before certify stores the name and ID, and both happen
                    // before the view hears of success.
                    UserManager.getInstance().addPoints(response.getData().getPoints());
                    UserManager.getInstance().certify(name, idCard);
                    view.notifyRealNameSuccess();
                } else {
                    // Server-side failures use notifyRealNameStatus, while transport errors in
                    // onError use showError.
                    view.notifyRealNameStatus(ErrorMessages.describeResponseError(header));
                }
            }
        }
    }
}
