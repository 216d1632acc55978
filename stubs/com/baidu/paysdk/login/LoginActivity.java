/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the wallet's login screen.
 */
package com.baidu.paysdk.login;

public class LoginActivity {
}
