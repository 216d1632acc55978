/*
 * Two fields with no logic: date is a raw long and deviceId a string, both kept as set.
 */
package com.norbenex.sharebike.data.model;

/**
 * 账号在其他设备登录的推送
 */
public class PushMessageLogin {
    private long date;
    private String deviceId;

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
