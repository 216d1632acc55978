/*
 * Request of type 12 that asks for a transaction's state. It builds form pairs from the
 * PayQueryRequest stored under "key_request_pay_query", adds a service pair for balance-charge
 * payments, and signs the list. It then posts to the configured host's wireless interface path,
 * with CardBindResponse as the response class.
 */
package unnamed;

import android.content.Context;

import com.baidu.paysdk.datamodel.PayQueryRequest;
import com.baidu.paysdk.datamodel.PayRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class PayStateQuery extends BaseRequest {

	PayStateQuery(Context context) {
		super(context);
	}

	@Override
	public int getRequestType() {
		return 12;
	}

	@Override
	public int getPriority() {
		return 0;
	}

	@Override
	public List buildParams() {
		PayQueryRequest localPayQueryRequest = (PayQueryRequest) PayDataStore
				.getInstance().get("key_request_pay_query");
		// Stays null, so no parameter list is returned, when no valid query request is stored.
		List localList = null;
		if ((localPayQueryRequest != null)
				&& (localPayQueryRequest.checkRequestValidity())) {
			localList = new ArrayList();
			localList.add(new BasicNameValuePair("name",
					"get_easypay_trans_state_android"));
			localList.add(new BasicNameValuePair("order_no",
					localPayQueryRequest.mOrderNo));
			localList.add(new BasicNameValuePair("bank_no",
					localPayQueryRequest.mBankNo));
			PayRequest localPayRequest = (PayRequest) PayDataStore.getInstance().get(
					"key_pay_request");
			// The service pair is added only when the stored PayRequest's mPayFrom is
			// "pay_from_balance_charge".
			if ((localPayRequest != null)
					&& ("pay_from_balance_charge".equals(localPayRequest.mPayFrom)))
				localList.add(new BasicNameValuePair("service",
						"wireless_charge"));
			// The sign pair is appended last, after every other parameter.
			localList.add(new BasicNameValuePair("sign", localPayQueryRequest
					.getMd5Sign()));
		}
		return localList;
	}

	@Override
	public String getUrl() {
		return ServerConfig.getInstance(context).getHost() + "/mc/0/wireless_interface/0";
	}

    public void setResponseClass() {
        super.useResponseClass(CardBindResponse.class);
    }

}
