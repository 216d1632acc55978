/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the SDK's encryption of pay secrets.
 */
package com.baidu.android.pay;

public class SafePay {

    private static final SafePay INSTANCE = new SafePay();

    public static SafePay getInstance() {
        return INSTANCE;
    }

    public String encrypt(String plain) {
        return null;
    }
}
