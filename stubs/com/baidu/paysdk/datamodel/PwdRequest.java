/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the pay-password request in progress. mFrom is 1 for a check, 0 for setting one.
 */
package com.baidu.paysdk.datamodel;

public class PwdRequest {

    public String mPayPass;

    public int mFrom;

    public int mRequestType;

    public String getRequestId() {
        return "key_pwd_request";
    }
}
