/*
 * Drives the unlock screen for the current lock. It reads the lock from LockManager, decrypts its
 * secret key into a code for the view, and then either starts a Bluetooth unlock (lock types 2 and
 * 4) or a two-minute countdown for low-power bikes. Lock, unlock, repair and Bluetooth-unlock
 * events from the EventBus, delivered on the main thread, close the screen or report the result.
 * The presenter registers on the bus when built; detachView unregisters it, drops pending handler
 * posts, stops scanning and cancels the countdown, so it must be called when the screen goes away.
 */
package com.norbenex.sharebike.presenter;

import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;

import com.norbenex.sharebike.metadata.AILock;
import com.norbenex.sharebike.metadata.message.EventBTUnlock;
import com.norbenex.sharebike.metadata.message.EventLock;
import com.norbenex.sharebike.metadata.message.EventRepair;
import com.norbenex.sharebike.metadata.message.EventUnlock;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AesCodec;
import unnamed.AppLogger;
import unnamed.BasePresenter;
import unnamed.BluetoothSupport;
import unnamed.KeyDeriver;
import unnamed.LockManager;
import unnamed.UnlockContract;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UnLockPresenter extends BasePresenter<UnlockContract.UnlockView> {
	/**
	 * Static, so one Handler is shared by every instance, and detachView clears all of its pending
	 * posts.
	 */
	private static Handler handler = new Handler();

	private String secretKey;

	private String bikeAddress;
	private boolean lowPower;
	private String serialId;
	private CountDownTimer countdownTimer;

	public UnLockPresenter() {
		EventBus.getDefault().register(this);
	}

	public void loadLock() {
		AILock aiLock = LockManager.getInstance().getLock();
		// Without a lock or its secret key there is nothing to show, so the screen closes at once.
		if (aiLock == null || TextUtils.isEmpty(aiLock.getSecretKey())) {
			AppLogger.logErrorMessage("UnLockPresenter", "SecretKey is Null");
			getView().closeScreen();
			return;
		}

		this.serialId = aiLock.getSerialId();
		this.bikeAddress = aiLock.getAddress();
		this.lowPower = aiLock.isLowPower();
		// Runs after bikeAddress is set, because the address is also the input used to derive the
		// decryption key.
		secretKey = decodeSecretKey(aiLock.getSecretKey(), bikeAddress);
		getView().showPassword(secretKey);
		getView().showCountdown(120);
		// 低电量
		if (lowPower) {
			getView().showBillingCountdown();
		}

		if (aiLock.getType() == 2 || aiLock.getType() == 4) {
			getView().showManualTip();
			getView().showBtUnlockView();
			if (BluetoothSupport.isSupported()) {
				// With Bluetooth available the unlock begins right away; otherwise the view shows
				// loading and asks the user to enable Bluetooth.
				unlockNow();
			} else {
				getView().showBtUnlockLoading();
				getView().requestBluetoothEnable();
			}
		} else {
			startLowPowerCountdown();
		}
	}

	public void showBluetoothHint() {
		if (!BluetoothSupport.isSupported()) {
			getView().requestBluetoothEnable();
		}
	}

	public void retryUnlock() {
		if (getView() != null) {
			getView().showBtUnlockLoading();
			startLowPowerCountdown();
		}
	}

	public void unlockDelayed() {
		resetState();
		// Waits two seconds before connecting; a post still pending when the view detaches is
		// removed.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				startBluetoothUnlock();
			}
		}, 2000);
	}

	public void unlockNow() {
		resetState();
		startBluetoothUnlock();
	}

	public void showSerialId() {
		if (getView() != null) {
			getView().showSecurityDialog(serialId);
		}
	}

	private void resetState() {
		startLowPowerCountdown();
		getView().showBtUnlockReady();
	}

	private void startBluetoothUnlock() {
		AppLogger.logDebugMessage("UnLockPresenter", "startBTUnlock");
		// No connection is attempted when the lock has no address.
		if (!TextUtils.isEmpty(this.bikeAddress)) {
			LockManager.getInstance().connectWithKey();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLockEvent(EventLock event) {
		if (event != null) {
			getView().closeScreen();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onUnlockEvent(EventUnlock event) {
		if (event != null) {
			getView().closeScreen();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRepairEvent(EventRepair event) {
		if (event != null) {
			getView().closeScreen();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onBTUnlockEvent(EventBTUnlock event) {
		if (event != null) {
			if (event.succeed) {
				// lowPower is passed along so the view can handle a low-power bike after a
				// successful unlock.
				getView().onUnlockResult(lowPower);
			} else {
				getView().hideBtUnlockLoading();
			}
		}
	}

	private void disconnectLock() {
		LockManager.getInstance().stopScanning();
	}

	private void startLowPowerCountdown() {
		// Only low-power bikes get the countdown, and only one timer is built until stopCountdown
		// clears the field.
		if (!lowPower || countdownTimer != null)
			return;
		if (countdownTimer == null) {
			countdownTimer = new CountDownTimer(120 * 1000, 100) {
				public int displayedSeconds = 0;

				@Override
				public void onTick(long millisUntilFinished) {
					// Worked: with 119950 ms left this gives 119 + 1 = 120, and the clamp keeps
					// the first ticks at 120 or less. Updates go out on every tenth 100 ms tick,
					// about once a second.
					int remainingSeconds = (int) millisUntilFinished / 1000 + 1;
					remainingSeconds = remainingSeconds > 120 ? 120 : remainingSeconds;
					if (displayedSeconds % 10 == 0) {
						UnLockPresenter.this.getView().showCountdown(remainingSeconds);
					}
					displayedSeconds++;
				}

				@Override
				public void onFinish() {
					// Running out of time closes the screen.
					UnLockPresenter.this.getView().closeScreen();
				}
			};
		}
		countdownTimer.cancel();
		countdownTimer.start();
	}

	private void stopCountdown() {
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		countdownTimer = null;
	}

	private String decodeSecretKey(String key, String address) {
		String result = null;
		// Returns null when either input is empty or when decryption throws; the exception is only
		// printed.
		if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(address)) {
			try {
				String aesKey = KeyDeriver.derive(address, address);
				String content = AesCodec.decryptAes(key, aesKey, aesKey);
				AppLogger.logDebugMessage("UnLockPresenter", "decode");
				result = AesCodec.buildKeyDigits(content);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	@Override
	public void detachView() {
		EventBus.getDefault().unregister(this);
		handler.removeCallbacksAndMessages(null);
		disconnectLock();
		stopCountdown();
		super.detachView();
	}

}
