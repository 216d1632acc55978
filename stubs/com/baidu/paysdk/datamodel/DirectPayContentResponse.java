/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the server's pay content.
 */
package com.baidu.paysdk.datamodel;

public class DirectPayContentResponse {
}
