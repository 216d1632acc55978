/*
 * Singleton linking the app to the Alibaba Cloud push SDK and turning incoming push messages into
 * listener callbacks. init stores the listener, initialises the SDK and registers the device;
 * bindAccount ties an account to it. processPushMessage only dispatches when the message is
 * non-empty and a listener is set, so init must run first. dispatchMessage reads the service name
 * from the message head through PushMessageParser, sends lock and unlock bodies to onLockStatus
 * and login bodies to onLogin, and drops other heads.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.norbenex.sharebike.data.model.PushMessageContent;
import com.norbenex.sharebike.data.model.PushMessageLockStatus;
import com.norbenex.sharebike.data.model.PushMessageLogin;

public class PushManager {

	/**
	 * Null until init runs, and messages arriving before then are dropped; a later init replaces
	 * it.
	 */
	private PushMessageListener  listener;
	private static String deviceIdStoreKey = "DeviceId_Store";
	
	/**
	 * The instance is created when getInstance first touches this holder class, and class
	 * initialisation makes that creation happen once across threads.
	 */
	private static  class InstanceHolder {
		private static  PushManager instance = new PushManager();
	}
	public static PushManager getInstance() {
		return InstanceHolder.instance;
	}
	
	private PushManager() { }
	
	public void init(final Context context, PushMessageListener listerner) {
		AppLogger.logDebugMessage("PushManager","push start init");
		this.listener = listerner;
		final CloudPushService cloudService = PushServiceFactory.getCloudPushService();
		cloudService.setLogLevel(0);
		// The SDK is initialised with the context before register is called on it.
		PushServiceFactory.init(context);
		
		cloudService.register(context, new CommonCallback() {
			@Override
			public void onSuccess(String response) {
				// The registration outcome is only logged; the device id is not stored here.
				AppLogger.logDebugMessage("PushManager","on ali push register success id:" + cloudService.getDeviceId());
			}
			@Override
			public void onFailed(String errorCode, String errorMessage) {
				AppLogger.logDebugMessage("PushManager","on ali push register failed");
			}
		});
	}
	
	public void bindAccount(final String account) {
		final CloudPushService cloudService = PushServiceFactory.getCloudPushService();
		// Binding is asynchronous and its outcome is only logged, so callers get no signal of
		// failure.
		cloudService.bindAccount(account, new CommonCallback() {
			@Override
			public void onSuccess(String response) {
				AppLogger.logDebugMessage("PushManager","on ali push bindAccount success :" + account);
			}
			@Override
			public void onFailed(String errorCode, String errorMessage) {
				AppLogger.logDebugMessage("PushManager","on ali push bindAccount failed :" + errorMessage);
			}
		});
	}
	
	// 推送消息回调
	public void processPushMessage(final Context context, String message) {
		String isNull = "PushManager";
		AppLogger.logDebugMessage(isNull,"processPushMessage:" + message + " \n mCallback is null : " + (listener == null));
		if (!TextUtils.isEmpty(message)&& listener != null) {
			dispatchMessage(message);
		}
	}
	
	// 分发推送消息
	private void dispatchMessage(String message) {
		// parseContent returns null when the message lacks head or body or the head has no
		// service, and such messages end here.
		PushMessageContent parseContent = PushMessageParser.parseContent(message);
		if (parseContent != null) {
			String head = parseContent.getHead();
			if (TextUtils.isEmpty(head)) {
				return;
			}
			if (TextUtils.equals(head, "lock")) {
				PushMessageLockStatus parseLockStatus = PushMessageParser.parseLockStatus(parseContent.getBody());
				if (parseLockStatus != null && parseLockStatus.getLock() != null) {
					// A lock push marks the lock status as 1, and an unlock push marks it as 0,
					// before the listener sees it.
					parseLockStatus.getLock().setStatus(1);
				}
				String isNull = "PushManager";
				if (parseLockStatus != null && parseLockStatus.getRentCar() != null) {
					// The log entry is keyed by the rent car's data id; a push without a rental is
					// not logged.
					AppLogger.writeLog(String.valueOf(parseLockStatus.getRentCar().getDataId()), isNull, "on receiver lock push msg:" + parseContent.getBody());
				}
				// Called even when the body could not be parsed, so onLockStatus must accept null.
				listener.onLockStatus(parseLockStatus);
			} else if (TextUtils.equals(head, "unlock")) {
				PushMessageLockStatus parseLockStatus = PushMessageParser.parseLockStatus(parseContent.getBody());
				if (parseLockStatus != null && parseLockStatus.getLock() != null) {
					parseLockStatus.getLock().setStatus(0);
				}
				listener.onLockStatus(parseLockStatus);
			} else if (TextUtils.equals(head, "login")) {
				PushMessageLogin parseLogin = PushMessageParser.parseLogin(parseContent.getBody());
				// parseLogin gives null for an empty body, and that null is passed on too.
				listener.onLogin(parseLogin);
			}
		}
	}
}
