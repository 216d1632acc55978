/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the pay-password request in progress.
 */
package com.baidu.paysdk.datamodel;

public class PwdRequest {

    public String mPayPass;
}
