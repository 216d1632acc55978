/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): an HTTP status code and its series (the first digit).
 */
package com.baidu.wallet.core.restframework.http;

public final class HttpStatus {

    private final int value;

    public HttpStatus(int value) {
        this.value = value;
    }

    /** The series of the code, or null for a code outside 100-599. */
    public Series series() {
        int digit = value / 100;
        return digit >= 1 && digit <= 5 ? Series.values()[digit - 1] : null;
    }

    public enum Series {
        INFORMATIONAL, SUCCESSFUL, REDIRECTION, CLIENT_ERROR, SERVER_ERROR
    }
}
