/*
 * Backs the user detail screen: it exposes the current user and the image options, logs the user
 * out, and uploads a new avatar file. uploadIcon shows loading and sends the file through a lazily
 * created UserUseCase. ModifyIconSubscriber then hides loading and, when the response's return and
 * sub codes are both 0, stores the returned original and thumbnail icon URLs in UserManager and
 * stops the view's timer. Failures and non-zero codes show an upload-failed message, and nothing
 * reaches the view once it is detached.
 */
package com.norbenex.sharebike.presenter;

import com.norbenex.common.image_load.DisplayImageOptionsFactory;
import com.norbenex.sharebike.BikeApplication;
import com.norbenex.sharebike.R;
import com.norbenex.sharebike.domain.entry.LoginResponse;
import com.norbenex.sharebike.domain.entry.RemoteResponse;
import com.norbenex.sharebike.domain.entry.ResponseHeader;
import com.norbenex.sharebike.domain.entry.User;

import java.io.File;

import unnamed.AppLogger;
import unnamed.BasePresenter;
import unnamed.BaseSubscriber;
import unnamed.SecondaryDataSourceProvider;
import unnamed.TimerContract;
import unnamed.UserManager;
import unnamed.UserUseCase;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class UserDetailPresenter extends BasePresenter<TimerContract.TimerView> {
	private DisplayImageOptions imageOptions = DisplayImageOptionsFactory.createHeaderOptions();

	private UserUseCase iconUploader;

	public DisplayImageOptions getImageOptions() {
		return imageOptions;
	}

	/**
	 * Starts the view's timer; saveUserIcons stops it again after a successful upload.
	 */
	public void showProgress() {
		if (getView() != null)
			getView().startTimer();
	}

	public void clearCachedUser() {
		UserManager.getInstance().logout();
	}

	public User getCurrentUser() {
		return UserManager.getInstance().getUser();
	}

	public void uploadIcon(File file) {
		// Missing files and directories are ignored with no message and no loading indicator.
		if (file.exists() && file.isFile()) {
			getView().showLoading(null);
			getIconUploader().uploadAvatar(new ModifyIconSubscriber(), file);
		}
	}

	private void saveUserIcons(User user) {
		UserManager.getInstance().setIcons(user.getOriginalIcon(), user.getThumbnailIcon());
		getView().stopTimer();
	}

	private UserUseCase getIconUploader() {
		if (iconUploader == null)
			iconUploader = new UserUseCase(SecondaryDataSourceProvider.getInstance(), BikeApplication.getInstance());
		return iconUploader;
	}

	final class ModifyIconSubscriber extends BaseSubscriber {
		private ModifyIconSubscriber() {
		}

		@Override
		public void onCompleted() {
			AppLogger.logDebugMessage("UserDetailPresenter", "VerifyCode onCompleted");
		}

		@Override
		public void onError(Throwable e) {
			AppLogger.logError("UserDetailPresenter", e);
			if (UserDetailPresenter.this.getView() != null) {
				UserDetailPresenter.this.getView().dismissLoading();
				UserDetailPresenter.this.getView().showError(getView().getString2(R.string.upload_icon_failed));
			}
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onNext(Object t) {
			onIconUploaded((RemoteResponse<LoginResponse>) t);
		}

		public void onIconUploaded(RemoteResponse<LoginResponse> response) {
			ResponseHeader header = response.getHeader();
			AppLogger.logDebugMessage("UserDetailPresenter",
					"ModifyIconSubscriber onNext " + header.getReturnCode() + "," + header.getReturnMsg());
			if (getView() != null) {
				UserDetailPresenter.this.getView().dismissLoading();
				// Both codes must be 0; any other pair counts as a failure and the stored icons
				// stay unchanged.
				if (header.getReturnCode() == 0 && header.getSubCode() == 0) {
					saveUserIcons(response.getData().getUser());
				} else {
					UserDetailPresenter.this.getView().showError(getView().getString2(R.string.upload_icon_failed));
				}
			}
		}
	}
}
