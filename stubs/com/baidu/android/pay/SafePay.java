/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the SDK's encryption of pay secrets. Its native cipher is not here: nothing is
 * encrypted or decrypted, and each method answers null, "not available".
 */
package com.baidu.android.pay;

public class SafePay {

    private static final SafePay INSTANCE = new SafePay();

    public static SafePay a() {
        return INSTANCE;
    }

    public static SafePay getInstance() {
        return INSTANCE;
    }

    public String encrypt(String plain) {
        return null;
    }

    public String localDecrypt(String cipher) {
        return null;
    }

    public String inputKeyboardChar(int handle, char c, int maxLen) {
        return null;
    }
}
