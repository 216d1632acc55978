/*
 * InputBikeNoPresenter maps succeed and value to one of several error messages.
 */
package com.norbenex.sharebike.metadata.message;

public class EventReadLockStatus {
    public boolean succeed;
    public int value;
}
