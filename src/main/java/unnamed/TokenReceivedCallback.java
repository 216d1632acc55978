/*
 * Login callback for ConfirmBindClickListener. On success it passes the stored request's params
 * and a map of userType and tokenValue to the registered callback through CallbackRegistry.
 * Failure is ignored.
 */
package unnamed;

import com.baidu.paysdk.datamodel.PayRequest;
import com.baidu.wallet.core.BaseActivity;

import java.util.HashMap;
import java.util.Map;

class TokenReceivedCallback implements LoginCallback {

	final ConfirmBindClickListener owner;

	TokenReceivedCallback(ConfirmBindClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(int userType, String tokenValue) {
		// mParams is read before the store's clear() call below, and it requires a PayRequest
		// under "key_pay_request".
		String params = ((PayRequest) PayDataStore.getInstance().get(
				"key_pay_request")).mParams;
		PayDataStore.getInstance().clear();
		BaseActivity.y();
		Map returnParams = new HashMap();
		// userType is turned into a string by concatenation, so 0 becomes "0".
		returnParams.put("userType", userType + "");
		returnParams.put("tokenValue", tokenValue);
		CallbackRegistry.getInstance().dispatch(owner.activity, params,
				CallbackRegistry.getInstance()
						.getCallback(), returnParams);
	}

	@Override
	public void onFailure(int errCode, String errMsg) {
	}

}
