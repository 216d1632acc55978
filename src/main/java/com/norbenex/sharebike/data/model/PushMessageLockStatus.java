/*
 * Serializable holder for a lock-status push payload: account balance, lock details and the
 * current rental, with plain accessors and no validation.
 */
package com.norbenex.sharebike.data.model;

import java.io.Serializable;

public class PushMessageLockStatus implements Serializable {
    private float balance;
    private LockModel lock;
    private RentalModel rentCar;

    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public LockModel getLock() {
        return lock;
    }

    public void setLock(LockModel lock) {
        this.lock = lock;
    }

    public RentalModel getRentCar() {
        return rentCar;
    }

    public void setRentCar(RentalModel carRent) {
        this.rentCar = carRent;
    }
}
