/*
 * Holds an order number string, a float money amount and an int points value, each read and
 * written through plain accessors. Unset fields are null or 0.
 */
package com.norbenex.sharebike.domain.entry;

/**
 * 支付订单
 */
public class PayResponse {
    private String orderNumber;
    private float money;
    private int points;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }
}
