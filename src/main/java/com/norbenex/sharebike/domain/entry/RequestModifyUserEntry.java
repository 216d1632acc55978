/*
 * Holds three optional strings, a nickname, an account and a verify code. Each stays null until
 * its setter is called, and nothing is checked.
 */
package com.norbenex.sharebike.domain.entry;

/**
 * 修改用户信息的参数，字段名即表单参数名
 */
public class RequestModifyUserEntry {
    private String nickName;
    private String account;
    private String verifyCode;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
