/*
 * Groups lock, bike and record ids, start and end times, money amounts, points and error text,
 * with succeed defaulting true.
 */
package com.norbenex.sharebike.metadata.message;

public class EventLock {
    public String lockId;
    public String bikeId;
    public String recordId;
    public long startTime;
    public long endTime;
    public float money;
    public float balance;
    public boolean succeed = true;
    public String errorMsg;
    public float breakContractMoney;
    public int points;
}
