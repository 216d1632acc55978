/*
 * Bundles the startup data: cash, balance, server time, accumulated points, the current lock and
 * the current rental. The lock is typed as InitUseBikeEntry, so callers can ask isUsed on it
 * directly.
 */
package com.norbenex.sharebike.domain.entry;

/**
 * 系统初始化数据
 */
public class SystemInitResponse {
    private float cash;
    private float balance;//余额，单位：分
    private long date;//服务器时间，单位：毫秒
    private InitUseBikeEntry lock;//锁
    private int totalPoints;//累计积分
    /**
     * This field and lock stay null until their setters are called.
     */
    private RentBikeEntry rentCar;//租车信息

    public float getCash() {
        return cash;
    }

    public void setCash(float cash) {
        this.cash = cash;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public InitUseBikeEntry getLock() {
        return lock;
    }

    public void setLock(InitUseBikeEntry lock) {
        this.lock = lock;
    }

    public RentBikeEntry getRentCar() {
        return rentCar;
    }

    public void setRentCar(RentBikeEntry rentCar) {
        this.rentCar = rentCar;
    }

    public int getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(int totalPoints) {
        this.totalPoints = totalPoints;
    }

    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

}
