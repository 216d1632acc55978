/*
 * Response model with one result code; it always passes validity and stores nothing.
 */
package unnamed;

import android.content.Context;

public class OptionalResponse implements ResponseModel {

	public String resultCode;

	@Override
	public boolean checkResponseValidity() {
		return true;
	}

	@Override
	public void storeResponse(Context context) {
	}

}
