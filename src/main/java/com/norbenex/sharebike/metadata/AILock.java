/*
 * Holds one lock's identifiers, secret key, type, status and low-power flag, and can be
 * serialized, cloned and printed. toString lists every field except secretKey, so logging an
 * instance does not print the key.
 */
package com.norbenex.sharebike.metadata;

import java.io.Serializable;

/**
 * 车锁：serialId 为锁的编号，address 为蓝牙 mac，status 0 为已锁、1 为骑行中
 */
public class AILock implements Serializable, Cloneable {
    /**
     * Java serialization checks this id when reading an instance back, so a stream written under a
     * different id fails to load.
     */
    private static final long serialVersionUID = 1L;

    private String bikeId;
    private String serialId;
    private String address;
    private String secretKey;
    private int type;
    private int status;
    private boolean lowPower;

    public String getBikeId() {
        return bikeId;
    }

    public void setBikeId(String bikeId) {
        this.bikeId = bikeId;
    }

    public String getSerialId() {
        return serialId;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isLowPower() {
        return lowPower;
    }

    public void setIsLowPower(boolean lowPower) {
        this.lowPower = lowPower;
    }

    /**
     * A shallow copy via Object.clone. All fields are Strings or primitives, so the copy is
     * independent. The catch cannot run since the class implements Cloneable.
     */
    @Override
    public AILock clone() {
        try {
            return (AILock) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * secretKey is left out on purpose. Keep it out if fields are added, so logs never show the
     * key.
     */
    @Override
    public String toString() {
        return "AILock{bikeId=" + bikeId + ", serialId=" + serialId + ", address=" + address
                + ", type=" + type + ", status=" + status + ", lowPower=" + lowPower + "}";
    }
}
