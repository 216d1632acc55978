/*
 * Carries a single success flag, which starts as true.
 */
package com.norbenex.sharebike.metadata.message;

public class EventBTUnlock {
    public boolean succeed = true;
}
