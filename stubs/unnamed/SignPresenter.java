/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the request signing a card. The wallet server is not here: execute() answers the
 * callback with an error, never a signed card.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class SignPresenter {

    /** Its request type, as ComponentFactory makes it. */
    public static final int REQUEST_TYPE = 4;

    /** Whether the bank asks for an SMS code after signing. */
    public boolean needVerify = true;

    private ResultCallback callback;

    private String bankCard;

    private String accountNo;

    private String serviceType;

    public void setResponseCallback(ResultCallback callback) {
        this.callback = callback;
    }

    public void setCardInfo(String bankCard, String accountNo) {
        this.bankCard = bankCard;
        this.accountNo = accountNo;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    // Answered on the main thread after the caller has shown its loading dialog.
    public void execute() {
        final ResultCallback target = callback;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onError(REQUEST_TYPE, -1,
                    "the wallet service is not available here"));
        }
    }
}
