/*
 * Holds the lock and the rental returned by an unlock call as two plain fields, set and read
 * through accessors.
 */
package com.norbenex.sharebike.domain.entry;

/**
 * 解锁
 */
public class UnlockResponse {
    private LockEntry lock;//锁
    private RentBikeEntry rentCar;//租车信息

    public LockEntry getLock() {
        return lock;
    }

    public void setLock(LockEntry lock) {
        this.lock = lock;
    }

    public RentBikeEntry getRentCar() {
        return rentCar;
    }

    public void setRentCar(RentBikeEntry rentCar) {
        this.rentCar = rentCar;
    }
}
