/*
 * InputBikeNoPresenter reads succeed and errorMsg from it on the main thread.
 */
package com.norbenex.sharebike.metadata.message;

import com.norbenex.sharebike.metadata.AILock;

/**
 * 预解锁
 */
public class EventPreUnlock {
    public boolean succeed;
    public String errorMsg;
    public AILock aiLock;
}
