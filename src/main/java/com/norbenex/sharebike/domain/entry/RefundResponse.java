/*
 * Holds one int points value, which stays 0 until set.
 */
package com.norbenex.sharebike.domain.entry;

/**
 * 退款响应
 */
public class RefundResponse {
    private int points;

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }
}
