/*
 * Lets the user view and change their nickname. showCurrentNickName formats the cached user's
 * nickname for the view. saveNickName sends the new name through a lazily created UserUseCase, and
 * NickNameSubscriber reports the server result back to the view. The local user record changes
 * only after the server returns zero for both the return code and the sub code, so a failed
 * request leaves the cached nickname as it was.
 */
package com.norbenex.sharebike.presenter;

import android.text.TextUtils;

import com.norbenex.sharebike.BikeApplication;
import com.norbenex.sharebike.domain.entry.LoginResponse;
import com.norbenex.sharebike.domain.entry.RemoteResponse;
import com.norbenex.sharebike.domain.entry.ResponseHeader;
import com.norbenex.sharebike.domain.entry.User;

import unnamed.AppLogger;
import unnamed.BasePresenter;
import unnamed.ErrorMessages;
import unnamed.SecondaryDataSourceProvider;
import unnamed.BaseSubscriber;
import unnamed.UserUseCase;
import unnamed.UserManager;
import unnamed.ColorUtils;
import unnamed.ModifyNickNameContract.ModifyNickNameView;

public class ModifyNickNamePresenter extends BasePresenter<ModifyNickNameView> {
    /**
     * Created on first request and then reused; detachView unsubscribes it so callbacks for a
     * closed screen stop arriving.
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
     * Does nothing when no user is cached. The nickname is passed through ColorUtils.getNickname
     * with the view's context before it is shown.
     */
    public void showCurrentNickName() {
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            getView().showNickName(ColorUtils.getNickname(getView().getContext2(), user.getNickName()));
        }

    }

    /**
     * Empty input or a detached view ends the call with no request made.
     */
    public void saveNickName(final String nickName) {
        if (TextUtils.isEmpty(nickName)) {
            return;
        }
        if (getView() == null) {
            return;
        }
        getView().showToast("");
        // The subscriber keeps its own copy of nickName, so the value written on success is the
        // one that was sent, even if the field on screen changes in the meantime.
        getRequestUseCase().modifyNickName(new NickNameSubscriber(nickName), nickName);

    }

    final class NickNameSubscriber extends BaseSubscriber {
        private String nickName;

        public NickNameSubscriber(String nickName) {
            this.nickName = nickName;
        }

        @Override
        public void onCompleted() {
            AppLogger.logDebugMessage("ModifyNickNamePresenter", "Certification Real Name onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            AppLogger.logError("ModifyNickNamePresenter", e);
            final ModifyNickNameView view = getView();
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
            AppLogger.logDebugMessage("ModifyNickNamePresenter", "Modify NickName  onNext " + header.getSubCode() + "," + header.getSubMsg());
            final ModifyNickNameView view = getView();
            if (view != null) {
                view.dismissLoading();
                // Both codes must be zero. Any other pair, such as return code 0 with sub code 3,
                // goes to showError with text built from the header.
                if (header.getReturnCode() == 0 && header.getSubCode() == 0) {
                    UserManager.getInstance().setNickName(nickName);
                    view.onNickNameSaved();
                } else {
                    view.showError(ErrorMessages.describeResponseError(header));
                }
            }
        }
    }
}
