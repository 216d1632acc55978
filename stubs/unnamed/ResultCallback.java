/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the result of a request to the wallet server.
 */
package unnamed;

public interface ResultCallback {

    void onError(int requestType, int errorCode, String message);

    void onResponse(int requestType, Object response, String rawContent);
}
