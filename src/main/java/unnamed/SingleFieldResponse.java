/*
 * Response model with only a token; valid only when the token is non-empty, and it stores nothing.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public class SingleFieldResponse implements ResponseModel {

	public String token;

	@Override
	public boolean checkResponseValidity() {
		return !TextUtils.isEmpty(token);
	}

	@Override
	public void storeResponse(Context context) {
	}

}
