/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the wallet account signed in.
 */
package com.baidu.wallet.base.datamodel;

public class AccountManager {

    public static class User {
    }

    private static AccountManager instance;

    public static synchronized AccountManager getInstance(android.content.Context context) {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    // The account lives in the "cookie" preferences, which the caller clears.
    public void logout() {
    }
}
