/*
 * Splits a JSON response into its head, mapped onto a ResponseHeader, and its body, returned as
 * raw JSON text for later parsing by type. Both return null for an empty string or a missing key.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norbenex.sharebike.data.model.ResponseHeader;

public class ResponseParser {
	
	public static ResponseHeader parseHeader(String responseStr) {
		ResponseHeader result = null;
		if (!TextUtils.isEmpty(responseStr)) {
			JSONObject object = JSONObject.parseObject(responseStr);
			if (object.containsKey("head")) {
				String strHead = object.getString("head");
				// The head is read back as text and parsed a second time so fastjson can bind it
				// to ResponseHeader.
				result = JSON.parseObject(strHead, ResponseHeader.class);
			}
		}
		return result;
	}
	
	public static String parseBody(String responseStr) {
		String result = null;
		if (!TextUtils.isEmpty(responseStr)) {
			JSONObject object = JSONObject.parseObject(responseStr);
			if (object.containsKey("body")) {
				result = object.getString("body");
			}
		}
		return result;
	}
}
