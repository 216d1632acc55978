/*
 * Holds a device id together with a time value as a long.
 */
package com.norbenex.sharebike.metadata.message;

public class EventLoginConflict {
    public String deviceId;
    public long time;
}
