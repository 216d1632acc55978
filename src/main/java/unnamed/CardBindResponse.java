/*
 * Response model with six card-binding strings; it counts as valid only when cardNo is neither
 * null nor empty, and storing does nothing.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public class CardBindResponse implements ResponseModel {

	public String cardNo;
	public String bankCode;
	public String bankName;
	public String cardType;
	public String phone;
	public String bindToken;

	@Override
	public boolean checkResponseValidity() {
		return !TextUtils.isEmpty(cardNo);
	}

	@Override
	public void storeResponse(Context context) {
	}

}
