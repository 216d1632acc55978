/*
 * Carries the account balance, the lock and the current rental returned by a lock call.
 * RepairResponse extends it without adding fields.
 */
package com.norbenex.sharebike.domain.entry;

/**
 * 锁接口响应
 */
public class LockResponse {
    private float balance;
    private LockEntry lock;
    private RentBikeEntry rentCar;

    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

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
