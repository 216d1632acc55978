/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): told by the REST client (RestClient) of each response; an error response goes to
 * onFailed.
 */
package unnamed;

interface ResponseHandler {

    boolean isErrorResponse(HttpResponse response);

    void onFailed(HttpResponse response);
}
