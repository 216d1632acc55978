/*
 * Parses push message JSON with fastjson: parseContent takes the service name from the head object
 * and keeps the body as raw text, which parseLockStatus or parseLogin then map onto a model class.
 * Each method returns null for empty input.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norbenex.sharebike.data.model.PushMessageContent;
import com.norbenex.sharebike.data.model.PushMessageLockStatus;
import com.norbenex.sharebike.data.model.PushMessageLogin;

public class PushMessageParser {
	
	public static PushMessageContent parseContent(String message) {
		PushMessageContent result = null;
		if (!TextUtils.isEmpty(message)) {
			JSONObject msg = JSONObject.parseObject(message);
			// Both keys must be present, and head must be a JSON object with a non-empty service;
			// otherwise the result stays null.
			if (msg.containsKey("head") && msg.containsKey("body")) {
				JSONObject objectHead = msg.getJSONObject("head");
				if (objectHead != null) {
					String service = objectHead.getString("service");
					if (!TextUtils.isEmpty(service)) {
						result = new PushMessageContent();
						result.setHead(service);
						// getString returns a nested body object as JSON text, so it can be parsed
						// again into the type that the head names.
						String strBody = msg.getString("body");
						result.setBody(strBody);
					}
				}
			}
		}
		return result;
	}
	
	public static PushMessageLockStatus parseLockStatus(String strBody) {
		return TextUtils.isEmpty(strBody) ? null : JSON.parseObject(strBody, PushMessageLockStatus.class);
	}
	
	public static PushMessageLogin parseLogin(String strBody) {
		return TextUtils.isEmpty(strBody) ? null : JSON.parseObject(strBody, PushMessageLogin.class);
	}
}
