/*
 * Holds one lock as it arrives in a push: bike and lock ids, a mac string, the int codes status,
 * lowPower and lockType, and a seed string. It implements Serializable so an instance can be
 * passed or stored as one object.
 */
package com.norbenex.sharebike.data.model;

import java.io.Serializable;

/**
 * 推送中的锁
 */
public class LockModel implements Serializable {
    private String bikeId;
    private String lockId;
    private String mac;
    /**
     * The class gives these int codes no meaning; each reads 0 until set.
     */
    private int status;
    private int lowPower;
    private int lockType;
    private String seed;

    public String getBikeId() {
        return bikeId;
    }

    public void setBikeId(String bikeId) {
        this.bikeId = bikeId;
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

    public int getLowPower() {
        return lowPower;
    }

    public void setLowPower(int lowPower) {
        this.lowPower = lowPower;
    }

    public int getLockType() {
        return lockType;
    }

    public void setLockType(int lockType) {
        this.lockType = lockType;
    }

    public String getSeed() {
        return seed;
    }

    public void setSeed(String seed) {
        this.seed = seed;
    }
}
