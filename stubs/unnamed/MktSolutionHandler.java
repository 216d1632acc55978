/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the request applying a marketing solution. The wallet server is not here: execute()
 * answers the callback with an error, never a solution applied.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class MktSolutionHandler {

    /** Its request type, as ComponentFactory makes it. */
    public static final int REQUEST_TYPE = 5;

    private ResultCallback callback;

    public void setResponseCallback(ResultCallback callback) {
        this.callback = callback;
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
