/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the SDK's encryption of pay secrets.
 */
package com.baidu.android.pay;

public class SafePay {
}
