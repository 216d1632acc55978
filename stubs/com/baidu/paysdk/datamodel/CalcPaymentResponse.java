/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the server's reckoned payment.
 */
package com.baidu.paysdk.datamodel;

public class CalcPaymentResponse {

    public String score_trans_amount;

    public String score_trans_fen;
}
