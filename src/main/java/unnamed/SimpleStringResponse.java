/*
 * Response model with token, sign and message strings; valid only when token is non-empty, and
 * storing is a no-op.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public class SimpleStringResponse implements ResponseModel {
	public String token;
	public String signValue;
	public String message;
	public String signKey;

	@Override
	public boolean checkResponseValidity() {
		return !TextUtils.isEmpty(token);
	}

	@Override
	public void storeResponse(Context context) {
	}

}
