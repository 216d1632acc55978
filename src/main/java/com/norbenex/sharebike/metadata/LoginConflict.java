/*
 * Records a long time value and a device string, both set and read directly with no checks.
 */
package com.norbenex.sharebike.metadata;

/**
 * 账号在其他设备登录
 */
public class LoginConflict {
    private long time;
    private String device;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }
}
