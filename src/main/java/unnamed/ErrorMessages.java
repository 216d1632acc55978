/*
 * Turns server response headers and thrown exceptions into user-facing text taken from the app's
 * string resources.
 */
package unnamed;

import android.text.TextUtils;

import com.norbenex.sharebike.BikeApplication;
import com.norbenex.sharebike.R;
import com.norbenex.sharebike.domain.entry.ResponseHeader;
import com.norbenex.sharebike.domain.exception.NetWorkConnectionException;

public class ErrorMessages {

    private static String getString(int msgId) {
        return BikeApplication.getInstance().getString(msgId);
    }

    //(subCode,subMsg)优先
    public static String describeResponseError(ResponseHeader responseHeader) {
        // Checked in order: sub-code 110101 gives the network-invalid text. Otherwise a non-empty
        // subMsg with a non-zero subCode wins, then a non-empty returnMsg with a non-zero
        // returnCode, else the generic failure text. For example, subCode 0 with returnCode 5 and
        // returnMsg "x" returns "x". A null header throws.
        if (responseHeader.getSubCode() == 110101) {
            return getString(R.string.net_invalid);
        } else if (!TextUtils.isEmpty(responseHeader.getSubMsg())
                && responseHeader.getSubCode() != 0) {
            return responseHeader.getSubMsg();
        } else if (!TextUtils.isEmpty(responseHeader.getReturnMsg())
                && responseHeader.getReturnCode() != 0) {
            return responseHeader.getReturnMsg();
        }else {
            return getString(R.string.net_request_failed);
        }
    }

    //describe the ACTUAL exception
    public static String describeThrowable(Throwable t) {
        // Only NetWorkConnectionException and its subclasses get the network text; every other
        // throwable, including null, gets the generic one.
        if (t instanceof NetWorkConnectionException) {
            return getString(R.string.net_invalid);
        } else {
            return getString(R.string.net_request_failed);
        }
    }
}
