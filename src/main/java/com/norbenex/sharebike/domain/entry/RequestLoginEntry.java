/*
 * Holds login values that are fixed at construction: device number, login type, account and an
 * optional verify code. Only icon can change afterwards, and the class has no getters.
 */
package com.norbenex.sharebike.domain.entry;

/**
 * 登录参数，字段名即表单参数名（为 null 的字段不发送）
 */
public class RequestLoginEntry {
    private String deviceNo;
    private int loginType;
    private String account;
    private String verifyCode;
    private String icon;

    public RequestLoginEntry(String deviceNo, int loginType, String account) {
        this.deviceNo = deviceNo;
        this.loginType = loginType;
        this.account = account;
    }

    /**
     * Chains to the three-argument constructor and then adds verifyCode. With the three-argument
     * form, verifyCode stays null.
     */
    public RequestLoginEntry(String deviceNo, int loginType, String account, String verifyCode) {
        this(deviceNo, loginType, account);
        this.verifyCode = verifyCode;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
