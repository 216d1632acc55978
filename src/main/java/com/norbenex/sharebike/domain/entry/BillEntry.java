/*
 * Carries one bill record as plain fields with getters and setters: a string id, title and
 * channel, a float amount, an int status and a long creation time. Nothing is checked, so unset
 * strings stay null and unset numbers stay 0.
 */
package com.norbenex.sharebike.domain.entry;

/**
 * 账单
 */
public class BillEntry {
    private String id;
    private String title;
    private String channel;
    private float money;
    private int status;
    private long createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
