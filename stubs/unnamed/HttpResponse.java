/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): a response the REST client (RestClient) received.
 */
package unnamed;

import com.baidu.wallet.core.restframework.http.HttpStatus;

import java.io.IOException;

interface HttpResponse {

    HttpStatus getStatusCode() throws IOException;
}
