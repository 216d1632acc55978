/*
 * Holds two float amounts, balance and cash, read and set through plain accessors; both start at 0
 * until set.
 */
package com.norbenex.sharebike.domain.entry;

/**
 * 余额与押金
 */
public class BalanceResponse {
    private float balance;
    private float cash;

    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public float getCash() {
        return cash;
    }

    public void setCash(float cash) {
        this.cash = cash;
    }
}
