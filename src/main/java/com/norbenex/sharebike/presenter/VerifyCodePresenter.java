/*
 * Handles phone-number input and the SMS verification-code request. Text changes call onPhoneInput
 * or onCodeInput, which allow submitting only when both fields are non-empty and enable the code
 * button only when a phone number is entered. requestCode checks the number, starts a 59-second
 * countdown on the view and sends the request through a lazily created UserUseCase.
 * VerifyCodeSubscriber reports success; on an error or non-zero codes it stops the countdown and
 * re-enables the button. detachView unsubscribes pending requests and cancels the timer.
 */
package com.norbenex.sharebike.presenter;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.norbenex.sharebike.BikeApplication;
import com.norbenex.sharebike.R;
import com.norbenex.sharebike.domain.entry.RemoteResponse;
import com.norbenex.sharebike.domain.entry.ResponseHeader;

import unnamed.AppLogger;
import unnamed.BasePresenter;
import unnamed.BaseSubscriber;
import unnamed.ColorUtils;
import unnamed.RideContract;
import unnamed.SecondaryDataSourceProvider;
import unnamed.UserUseCase;

public class VerifyCodePresenter extends BasePresenter<RideContract.RideStatsView> {
	private CountDownTimer countdownTimer;

	public void requestCode() {
		String chinaNumber = getView().getTelephone();
		// An empty number does nothing; ColorUtils.isValid decides whether a non-empty one is
		// accepted.
		if (!TextUtils.isEmpty(chinaNumber)) {
			if (!ColorUtils.isValid(chinaNumber)) {
				getView().showError(getView().getString2(R.string.phone_no_error));
			} else {
				sendCode(chinaNumber);
			}
		}
	}

	private void sendCode(String number) {
		// The countdown is shown as soon as the request is sent, before any reply arrives.
		startCountdown();
		getCodeSender().requestVerifyCode(new VerifyCodeSubscriber(), number);
	}

	public void onPhoneInput(String phoneNumber) {
		if (getView() != null) {
			updateSubmitState(phoneNumber, getView().getVerifyCode());
			if (TextUtils.isEmpty(phoneNumber)) {
				getView().disableVerifyCodeButton();
			} else {
				getView().enableVerifyCodeButton();
			}
		}
	}

	public void onCodeInput(String code) {
		if (getView() != null) {
			updateSubmitState(getView().getTelephone(), code);
		}
	}

	/**
	 * Input counts as valid only when both phone and code are non-empty; e.g. a phone number with
	 * an empty code calls onInputInvalid.
	 */
	private void updateSubmitState(String phoneNumber, String code) {
		if (getView() != null) {
			if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(code)) {
				getView().onInputValid();
			} else {
				getView().onInputInvalid();
			}
		}
	}

	private void startCountdown() {
		int totalSeconds = 59;
		// An existing timer is reused and restarted from 59 s; stopCountdown nulls the field, so
		// the next request after a failure builds a new one.
		if (countdownTimer == null) {
			countdownTimer = new CountDownTimer(totalSeconds * 1000, 100) {
				public int displayedSeconds = 0;

				@Override
				public void onTick(long millisUntilFinished) {
					// Worked: with 58950 ms left this gives 58 + 1 = 59, and the clamp keeps the
					// first ticks at 59 or less. Updates go out on every tenth 100 ms tick, about
					// once a second, with 1 as the second argument; onFinish sends 0 and 0.
					int remainingSeconds = (int) millisUntilFinished / 1000 + 1;
					remainingSeconds = remainingSeconds > totalSeconds ? totalSeconds : remainingSeconds;
					if (displayedSeconds % 10 == 0) {
						VerifyCodePresenter.this.getView().updateCountDown(remainingSeconds, 1);
					}
					displayedSeconds++;
				}

				@Override
				public void onFinish() {
					VerifyCodePresenter.this.getView().updateCountDown(0, 0);
				}
			};
		}
		countdownTimer.cancel();
		countdownTimer.start();
	}

	private void stopCountdown() {
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
	}

	@Override
	public void detachView() {
		if (codeSender != null)
			codeSender.unsubscribe();
		stopCountdown();
		super.detachView();
	}

	private UserUseCase codeSender;

	private UserUseCase getCodeSender() {
		if (codeSender == null)
			codeSender = new UserUseCase(SecondaryDataSourceProvider.getInstance(), BikeApplication.getInstance());
		return codeSender;
	}

	final class VerifyCodeSubscriber extends BaseSubscriber {
		private VerifyCodeSubscriber() {
		}

		@Override
		public void onCompleted() {
			AppLogger.logDebugMessage("VerifyCodePresenter", "VerifyCode onCompleted");
		}

		@Override
		public void onError(Throwable e) {
			AppLogger.logError("VerifyCodePresenter", e);
			// The countdown is cancelled before the view is checked, so it stops whether or not a
			// view is attached.
			stopCountdown();
			if (VerifyCodePresenter.this.getView() != null) {
				VerifyCodePresenter.this.getView().showError(getView().getString2(R.string.get_verifycode_failed));
				VerifyCodePresenter.this.getView().enableVerifyCodeButton();
			}
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onNext(Object t) {
			onCodeResponse((RemoteResponse<?>) t);
		}

		public void onCodeResponse(RemoteResponse<?> response) {
			ResponseHeader header = response.getHeader();
			AppLogger.logDebugMessage("VerifyCodePresenter",
					"VerifyCode onNext " + header.getReturnCode() + "," + header.getReturnMsg());
			if (getView() != null) {
				if (header.getReturnCode() == 0 && header.getSubCode() == 0) {
					// Success is reported through showError with the success string, and the
					// countdown keeps running.
					VerifyCodePresenter.this.getView().showError(getView().getString2(R.string.get_verifycode_success));
				} else {
					// A response with non-zero codes is handled the same way as a request error.
					stopCountdown();
					VerifyCodePresenter.this.getView().showError(getView().getString2(R.string.get_verifycode_failed));
					VerifyCodePresenter.this.getView().enableVerifyCodeButton();
				}
			}
		}

	}
}
