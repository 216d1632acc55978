/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): a request to the wallet server.
 */
package unnamed;

public abstract class BaseRequest {

    protected android.content.Context context;

    private Class<?> responseClass;

    public BaseRequest(android.content.Context context) {
        this.context = context;
    }

    public abstract int getRequestType();

    public int getPriority() {
        return 0;
    }

    public abstract java.util.List buildParams();

    public abstract String getUrl();

    // The type the server's answer is read as.
    public void useResponseClass(Class<?> responseClass) {
        this.responseClass = responseClass;
    }
}
