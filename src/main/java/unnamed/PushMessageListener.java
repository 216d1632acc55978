/*
 * Callbacks through which PushManager delivers parsed lock-status and login push messages; either
 * argument may be null.
 */
package unnamed;

import com.norbenex.sharebike.data.model.PushMessageLockStatus;
import com.norbenex.sharebike.data.model.PushMessageLogin;

/**
 * 推送消息监听器
 */
public interface PushMessageListener {
	
	public void onLockStatus(PushMessageLockStatus pushLockStatus);
	
	public void onLogin(PushMessageLogin pushLogin);
}
