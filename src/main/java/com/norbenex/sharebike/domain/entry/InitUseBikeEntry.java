/*
 * Adds a rented check on top of LockEntry that reads status 1 as rented.
 */
package com.norbenex.sharebike.domain.entry;

import java.io.Serializable;

/**
 * 已租车辆信息
 */
public class InitUseBikeEntry extends LockEntry implements Serializable {
    /**
     * 是否已租
     *
     * @return true:已租 false:未租
     */
    public boolean isUsed() {
        return getStatus() == 1;
    }
}
