/*
 * Holds one bike lock's identifiers, MAC address, rental status, power flag, lock type and seed as
 * a plain serializable bean. Callers fill it through setters. InitUseBikeEntry extends it to
 * interpret the status field, and the response classes here carry it as their lock.
 */
package com.norbenex.sharebike.domain.entry;

import java.io.Serializable;

/**
 * 车锁实体
 */
public class LockEntry implements Serializable {
    public static final int IS_POWER = 1;

    private String bikeId;//带字母的车牌号
    private String lockId;//设备id
    private String mac;//mac地址
    /**
     * InitUseBikeEntry.isUsed compares this with exactly 1, so the default 0 and any other value
     * read as not rented.
     */
    private int status;//0：未租；1：已租
    private int lowPower;//是否低电
    private int lockType;//锁类型
    private String seed;//锁种子参数

    public String getSeed() {
        return seed;
    }

    public void setSeed(String seed) {
        this.seed = seed;
    }

    public String getBikeId() {
        return bikeId;
    }

    public void setBikeId(String bikeId) {
        this.bikeId = bikeId;
    }

    public int getLockType() {
        return lockType;
    }

    public void setLockType(int lockType) {
        this.lockType = lockType;
    }

    public int getLowPower() {
        return lowPower;
    }

    public void setLowPower(int lowPower) {
        this.lowPower = lowPower;
    }

    public String getLockId() {
        return lockId;
    }

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
