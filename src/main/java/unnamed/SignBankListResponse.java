/*
 * Response model holding available and signed bank arrays; it always passes validity and stores
 * nothing.
 */
package unnamed;

import android.content.Context;

import com.baidu.paysdk.datamodel.SignBank;

public class SignBankListResponse implements ResponseModel {

	public SignBank[] availableBanks;
	public SignBank[] signedBanks;

	@Override
	public boolean checkResponseValidity() {
		return true;
	}

	@Override
	public void storeResponse(Context context) {
	}

}
