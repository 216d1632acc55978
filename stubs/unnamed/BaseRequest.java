/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): a request to the wallet server. The wallet server is not here: sending a request
 * answers its callback with an error, never a response.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public abstract class BaseRequest {

    protected Context context;
    private ResultCallback callback;
    private Class<?> responseClass;

    public BaseRequest(Context context) {
        this.context = context;
    }

    public int getRequestType() {
        return 0;
    }

    public int getRetryCount() {
        return 0;
    }

    public int getPriority() {
        return 0;
    }

    public List<?> buildParams() {
        return null;
    }

    public String getUrl() {
        return null;
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    public void useResponseClass(Class<?> responseClass) {
        this.responseClass = responseClass;
    }

    public void sendRequest(Class<?> responseClass) {
        useResponseClass(responseClass);
        if (callback != null) {
            callback.onError(getRequestType(), -1, "the wallet service is not available here");
        }
    }
}
