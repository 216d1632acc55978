/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): a request of the REST client (unnamed.RestClient) that could not be carried out.
 */
package com.baidu.wallet.core.restframework;

public class RestRuntimeException extends RuntimeException {

    public RestRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
