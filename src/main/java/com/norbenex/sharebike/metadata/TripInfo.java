/*
 * Holds one finished trip's summary: id, start time as text, cost, points, penalty, bike number,
 * distance, duration, calories and the route address. toString prints every field, and clone
 * returns a field-by-field copy.
 */
package com.norbenex.sharebike.metadata;

import java.io.Serializable;

/**
 * 出行数据
 */
public class TripInfo implements Serializable, Cloneable {
    /**
     * 出行数据id
     */
    private String tripId;
    /**
     * 开始时间
     */
    private String startTime;
    /**
     * 出行费用(单位元)
     */
    private float cost;
    /**
     * 获取积分
     */
    private int points;
    /**
     * 违规费用
     */
    private float breakContractMoney;
    /**
     * 自行车编号
     */
    private String bikeNo;
    /**
     * 里程
     */
    private float distance;
    /**
     * 时长
     */
    private long duration;
    /**
     * 卡路里
     */
    private float calorie;
    /**
     * 轨迹地址
     */
    private String tripRoute;

    public String getTripRoute() {
        return tripRoute;
    }

    public void setTripRoute(String tripRoute) {
        this.tripRoute = tripRoute;
    }

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Start time is stored as the supplied text, with no parsing or format check.
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public float getCost() {
        return cost;
    }

    public void setCost(float cost) {
        this.cost = cost;
    }

    public String getBikeNo() {
        return bikeNo;
    }

    public void setBikeNo(String bikeNo) {
        this.bikeNo = bikeNo;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public float getCalorie() {
        return calorie;
    }

    public void setCalorie(float calorie) {
        this.calorie = calorie;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public float getBreakContractMoney() {
        return breakContractMoney;
    }

    public void setBreakContractMoney(float breakContractMoney) {
        this.breakContractMoney = breakContractMoney;
    }

    /**
     * Lists all ten fields in declaration order, and a null string prints as the word null.
     */
    @Override
    public String toString() {
        return "TripInfo{" +
                "tripId=" + tripId +
                ", startTime='" + startTime + '\'' +
                ", cost=" + cost +
                ", points=" + points +
                ", breakContractMoney=" + breakContractMoney +
                ", bikeNo='" + bikeNo + '\'' +
                ", distance=" + distance +
                ", duration=" + duration +
                ", calorie=" + calorie +
                ", tripRoute='" + tripRoute + '\'' +
                '}';
    }

    /**
     * Uses Object.clone, which makes a shallow copy. Every field is a primitive or an immutable
     * String, so the copy shares nothing that can change under it.
     */
    @Override
    public TripInfo clone() {
        TripInfo o = null;
        try {
            // The class implements Cloneable, so super.clone does not throw here and the null
            // fallback is not reached.
            o = (TripInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }
}
