/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the wallet account signed in. Nobody signs in here; logging out forgets the user.
 */
package com.baidu.wallet.base.datamodel;

import android.content.Context;

public class AccountManager {

    private static final AccountManager INSTANCE = new AccountManager();

    private User user;

    public static AccountManager a(Context context) {
        return INSTANCE;
    }

    public static AccountManager getInstance(Context context) {
        return INSTANCE;
    }

    public void logout() {
        user = null;
    }

    /** Forgets the user before a new login. */
    public void d() {
        logout();
    }

    public class User {
        public int userType;
        public String tokenValue;

        public User(int userType, String tokenValue) {
            this.userType = userType;
            this.tokenValue = tokenValue;
        }
    }
}
