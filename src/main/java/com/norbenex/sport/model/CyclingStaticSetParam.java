/*
 * Holds the tuning values for cycling tracking: a point count of 3, a speed threshold of 1.388889
 * used both for valid speed and for track calculation, and a track distance of 10. It is
 * Serializable, so it can be passed or stored as one object.
 */
package com.norbenex.sport.model;

import java.io.Serializable;

public class CyclingStaticSetParam implements Serializable {
    private int maxPoints = 3; //n秒的点数
    private float validSpeed = 1.388889F; //有效速度值
    private float trackValidSpeed = 1.388889F; //轨迹计算的有效速度
    private float trackDistance = 10; //轨迹计算的有效距离

    public int getMaxPoints() {
        return maxPoints;
    }

    public void setMaxPoints(int maxPoints) {
        this.maxPoints = maxPoints;
    }

    public float getValidSpeed() {
        return validSpeed;
    }

    public void setValidSpeed(float validSpeed) {
        this.validSpeed = validSpeed;
    }

    public float getTrackValidSpeed() {
        return trackValidSpeed;
    }

    public void setTrackValidSpeed(float trackValidSpeed) {
        this.trackValidSpeed = trackValidSpeed;
    }

    public float getTrackDistance() {
        return trackDistance;
    }

    public void setTrackDistance(float trackDistance) {
        this.trackDistance = trackDistance;
    }

    @Override
    public String toString() {
        // Only validSpeed and trackDistance are printed; maxPoints and trackValidSpeed never
        // appear in this string.
        return "speed=" + validSpeed + ",distance=" + trackDistance;
    }
}
