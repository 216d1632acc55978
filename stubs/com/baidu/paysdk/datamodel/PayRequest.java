/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the pay request in progress.
 */
package com.baidu.paysdk.datamodel;

public class PayRequest {

    public static class PayPrice {
    }

    public boolean isPayByMktSolution;

    public Object mMktSolution;
}
