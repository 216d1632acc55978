/*
 * Pay result with an order number and pay type; valid only when orderNo is non-empty, storing is a
 * no-op, and toString shows only the order number.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public class FastPayResult implements ResponseModel {

	public String orderNo;
	public String payType;

	@Override
	public boolean checkResponseValidity() {
		return !TextUtils.isEmpty(orderNo);
	}

	@Override
	public void storeResponse(Context context) {
	}

	@Override
	public String toString() {
		return "FastPayResult [order_no=" + orderNo + "]";
	}

}
