/*
 * Holds one rental's timing, cost, points, penalty fee and parking state. isPause derives the
 * paused state from the raw isPark flag. LockResponse, SystemInitResponse and UnlockResponse each
 * embed it as their rental.
 */
package com.norbenex.sharebike.domain.entry;

/**
 * 租车信息实体
 */
public class RentBikeEntry {
    private String dataId;//租车时的dateId（租车时的开始时间）
    private int points;//消耗的积分
    private long endTime;//结束时间，单位毫秒
    private float money;//消耗的金额
    private long startTime;//开始时间，对应dataId
    private float breakContractMoney;// 违规费用
    private long parkDuration;//停车时长，单位：毫秒
    /**
     * Raw pause flag kept as an int and read through isPause.
     */
    private int isPark;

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

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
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

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    /**
     * 行程是否暂停
     *
     * @return true:暂停 false:行程中
     */
    public boolean isPause() {
        // Only exactly 1 means paused, so the default 0 and any other value, such as 2, report the
        // trip as in progress.
        return isPark == 1;
    }
}
