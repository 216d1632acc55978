/*
 * Holds a single int points value, which stays 0 until set.
 */
package com.norbenex.sharebike.domain.entry;

/**
 * 实名认证响应
 */
public class CertificationResponse {
    private int points;

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }
}
