/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the pay-state query request.
 */
package com.baidu.paysdk.datamodel;

public class PayQueryRequest {
}
