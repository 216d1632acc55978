/*
 * Runs a one-hour temporary-parking countdown for a bike and shows the time left as "mm:ss"
 * through the view. startTempPark stores the bike number, turns elapsed time into remaining
 * seconds, shows that once and starts a CountDownTimer that keeps the display current. Lock and
 * unlock events arriving from the EventBus on the main thread switch the view to its empty state.
 * The presenter registers on the bus when it is built, so detachView must be called to unregister
 * it and stop the timer.
 */
package com.norbenex.sharebike.presenter;

import android.os.CountDownTimer;

import com.norbenex.sharebike.metadata.message.EventLock;
import com.norbenex.sharebike.metadata.message.EventUnlock;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BasePresenter;
import unnamed.LockManager;
import unnamed.SportContract;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TempParkPresenter extends BasePresenter<SportContract.SportView> {
	private String bikeNo;
	/**
	 * Seconds left, not milliseconds; it is multiplied by 1000 wherever a timer or the display
	 * needs milliseconds.
	 */
	private long remainingTime;
	private CountDownTimer countdownTimer;
	private boolean parked;

	public TempParkPresenter() {
		EventBus.getDefault().register(this);
	}

	public void startTempPark(String bikeNo, long startTime, boolean isTempPark) {
		this.bikeNo = bikeNo;
		this.parked = isTempPark;
		// startTime is elapsed milliseconds; e.g. 600000 ms gives 3600 - 600 = 3000 s, shown as
		// "50:00".
		this.remainingTime = 3600L - startTime / 1000;
		showRemaining(remainingTime * 1000);
		if (!isTempPark) {
			getView().showLoading();
		}
		startCountdown();
	}

	private void showRemaining(long startTime) {
		// Negative values, which come from more than an hour elapsed, are not shown.
		if (startTime >= 0)
			getView().showError2(formatTime(startTime));
	}

	private String formatTime(long startTime) {
		StringBuffer time = new StringBuffer();
		long mm = startTime / 1000 / 60;
		// Worked: 125000 ms gives mm = 2 and ss = 125000 - 120000 = 5000 ms, then 5 s, so the text
		// is "02:05".
		long ss = startTime - mm * 60 * 1000;
		ss = ss / 1000;

		time.append(mm < 10 ? "0" + mm : mm).append(":");
		time.append(ss < 10 ? "0" + ss : ss);
		return time.toString();
	}

	@Override
	public void detachView() {
		// Unregistering first stops bus events from reaching the view before it is released.
		EventBus.getDefault().unregister(this);
		cancelCountdown();
		super.detachView();
	}

	public void lockBike() {
		LockManager.getInstance().requestLock(this.bikeNo);
	}

	public void showEndDialog() {
		getView().hideLoading();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onUnLockStatusEvent(EventUnlock event) {
		getView().showEmpty();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLockStatusEvent(EventLock event) {
		getView().showEmpty();
	}

	private void startCountdown() {
		// Drops any running timer so a restart never leaves two timers updating the view.
		cancelCountdown();
		if (countdownTimer == null) {
			countdownTimer = new CountDownTimer(remainingTime * 1000, 10) {
				public int displayedSeconds = 0;

				@Override
				public void onTick(long millisUntilFinished) {
					// Ticks come every 10 ms, so refreshing only on every tenth tick limits view
					// updates to about ten per second.
					if (displayedSeconds % 10 == 0) {
						showRemaining((int) millisUntilFinished);
					}
					displayedSeconds++;
				}

				@Override
				public void onFinish() {
					showRemaining(0);
				}
			};
		}
		countdownTimer.cancel();
		countdownTimer.start();
	}

	private void cancelCountdown() {
		if (countdownTimer != null)
			countdownTimer.cancel();
		countdownTimer = null;
	}
}
