/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): a bank of a signing channel.
 */
package com.baidu.paysdk.datamodel;

public class SignBank {

    public String bank_code;
}
