/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the wallet account signed in.
 */
package com.baidu.wallet.base.datamodel;

public class AccountManager {

    public static class User {
    }
}
