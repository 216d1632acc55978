/*
 * Pairs a login result flag with an error message string.
 */
package com.norbenex.sharebike.metadata.message;

public class EventLogin {
    public boolean loginResult;
    public String errorMsg;
}
