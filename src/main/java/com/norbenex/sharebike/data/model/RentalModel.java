/*
 * Holds one rental record from a push: an id, start and end times as longs, float amounts, points,
 * a park duration and an isPark code. No unit or conversion is applied, and it implements
 * Serializable so a record can be passed or stored whole.
 */
package com.norbenex.sharebike.data.model;

import java.io.Serializable;

/**
 * 推送中的租车信息
 */
public class RentalModel implements Serializable {
    private String dataId;
    private long startTime;
    private long endTime;
    /**
     * Floats store amounts in binary, so a value such as 0.1 is approximate; format for display
     * and compare with a tolerance.
     */
    private float money;
    private int points;
    private float breakContractMoney;
    private long parkDuration;
    /**
     * An int code rather than a boolean; this class gives its values no meaning.
     */
    private int isPark;

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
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

    public float getBreakContractMoney() {
        return breakContractMoney;
    }

    public void setBreakContractMoney(float breakContractMoney) {
        this.breakContractMoney = breakContractMoney;
    }

    public long getParkDuration() {
        return parkDuration;
    }

    public void setParkDuration(long parkDuration) {
        this.parkDuration = parkDuration;
    }

    public int getIsPark() {
        return isPark;
    }

    public void setIsPark(int isPark) {
        this.isPark = isPark;
    }
}
