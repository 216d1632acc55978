/*
 * Holds the values sent to refund a balance: an int channel type and three strings for account,
 * real name and card number. There is no validation, so an unset channel type is 0 and unset
 * strings are null.
 */
package com.norbenex.sharebike.domain.entry;

/**
 * 退余额的参数，字段名即表单参数名
 */
public class RefundBalance {
    private int channelType;
    private String account;
    private String realName;
    private String cardNo;

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
