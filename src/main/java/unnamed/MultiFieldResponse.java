/*
 * Response model of order and payment strings plus an int status; valid only when orderNo is
 * non-empty, and storeResponse does nothing.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public class MultiFieldResponse implements ResponseModel {

	public String orderNo;
	public String payFrom;
	public String bankNo;
	public String merchant;
	public String signature;
	public int status;

	@Override
	public boolean checkResponseValidity() {
		return !TextUtils.isEmpty(orderNo);
	}

	@Override
	public void storeResponse(Context context) {
	}

}
