/*
 * Holds an AILock together with a record id and a long start time.
 */
package com.norbenex.sharebike.metadata.message;

import com.norbenex.sharebike.metadata.AILock;

/**
 * 解锁
 */
public class EventUnlock {
    public AILock aiLock;
    public String recordId;
    public long startTime;
}
