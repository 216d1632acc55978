/*
 * Shows the wallet balance and the cash deposit, and lets the user refund the cash. loadBalance
 * shows loading and queries PaymentApi; when the response header exists and its sub and return
 * codes are both 0, the balance and cash are stored and sent to the view through setOffset.
 * refundCash sends a refund request; on success it adds the returned points in UserManager,
 * disables cash there and resets the local cash to 0. Both subscribers hide loading and show an
 * error message on failure, and do nothing once the view is detached.
 */
package com.norbenex.sharebike.presenter;

import com.norbenex.sharebike.BikeApplication;
import com.norbenex.sharebike.R;
import com.norbenex.sharebike.domain.entry.BalanceResponse;
import com.norbenex.sharebike.domain.entry.RefundResponse;
import com.norbenex.sharebike.domain.entry.RemoteResponse;

import unnamed.AppLogger;
import unnamed.BasePresenter;
import unnamed.BaseSubscriber;
import unnamed.ErrorMessages;
import unnamed.PaymentApi;
import unnamed.ProgressContract;
import unnamed.SecondaryDataSourceProvider;
import unnamed.UserManager;

public class WalletPresenter extends BasePresenter<ProgressContract.ProgressView> {
	/**
	 * Local copies of the last server values; addBalance changes balance without making a request.
	 */
	private float balance = 0F;
	private float cash = 0F;
	private PaymentApi walletModel;

	public void loadBalance() {
		requestBalance();
	}

	public float getBalance() {
		return this.balance;
	}

	public void updateCashButton() {
		// Zero cash starts the view's animation and any other amount stops it; before any balance
		// arrives, cash is 0, which also starts it.
		if (cash == 0) {
			getView().startAnimation();
		} else {
			getView().stopAnimation();
		}
	}

	public void refundCash() {
		getView().showLoading("");
		getWalletModel().refundCash(new RefundCashSubscriber());
	}

	public void addBalance(float delta) {
		// Worked: a balance of 5.0 plus a delta of 10.0 shows 15.0, with cash unchanged.
		this.balance += delta;
		getView().setOffset(balance, cash);
	}

	private void requestBalance() {
		getView().showLoading(getView().getString2(R.string.loading));
		getWalletModel().queryBalance(new SystemCaseSubscriber());
	}

	private void applyBalance(BalanceResponse response) {
		this.balance = response.getBalance();
		this.cash = response.getCash();
		getView().setOffset(balance, cash);
	}

	private PaymentApi getWalletModel() {
		if (walletModel == null)
			walletModel = new PaymentApi(SecondaryDataSourceProvider.getInstance(), BikeApplication.getInstance());
		return walletModel;
	}

	@Override
	public void detachView() {
		if (walletModel != null)
			walletModel.unsubscribe();
		super.detachView();
	}

	final class SystemCaseSubscriber extends BaseSubscriber {
		private SystemCaseSubscriber() {
		}

		@Override
		public void onCompleted() {
			AppLogger.logDebugMessage("WalletPresenter", "SystemCaseSubscriber onCompleted");
		}

		@Override
		public void onError(Throwable e) {
			AppLogger.logError("WalletPresenter", e);
			if (getView() != null) {
				getView().dismissLoading();
				getView().showError(ErrorMessages.describeThrowable(e));
			}
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onNext(Object t) {
			onBalanceResponse((RemoteResponse<BalanceResponse>) t);
		}

		public void onBalanceResponse(RemoteResponse<BalanceResponse> response) {
			if (getView() != null) {
				getView().dismissLoading();
				// The header is checked for null first, and both codes must be 0 before the data
				// is applied.
				if (response.getHeader() != null && response.getHeader().getSubCode() == 0
						&& response.getHeader().getReturnCode() == 0) {
					applyBalance(response.getData());
				} else {
					getView().showError(ErrorMessages.describeResponseError(response.getHeader()));
				}
			}
		}
	}

	final class RefundCashSubscriber extends BaseSubscriber {
		private RefundCashSubscriber() {
		}

		@Override
		public void onCompleted() {
			AppLogger.logDebugMessage("WalletPresenter", "RefundCashSubscriber onCompleted");
		}

		@Override
		public void onError(Throwable e) {
			AppLogger.logError("WalletPresenter", e);
			if (getView() != null) {
				getView().dismissLoading();
				getView().showError(ErrorMessages.describeThrowable(e));
			}
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onNext(Object t) {
			onRefundResponse((RemoteResponse<RefundResponse>) t);
		}

		public void onRefundResponse(RemoteResponse<RefundResponse> response) {
			if (getView() != null) {
				getView().dismissLoading();
				if (response.getHeader() != null && response.getHeader().getSubCode() == 0
						&& response.getHeader().getReturnCode() == 0) {
					UserManager.getInstance().addPoints(response.getData().getPoints());
					UserManager.getInstance().disableCash();
					// Resetting the local cash makes a later updateCashButton start the animation
					// again, matching the refund.
					cash = 0F;
					getView().clearAnimation();
				} else {
					getView().showError(ErrorMessages.describeResponseError(response.getHeader()));
				}
			}
		}

	}
}
