/*
 * Holds one displayed bill row: a string id, title, description and date, a float amount and an
 * int type, all through plain accessors. billDate is already a string, so any date formatting
 * happens before it is set, and this class parses nothing.
 */
package com.norbenex.sharebike.metadata;

/**
 * 账单列表的一行
 */
public class BillInfo {
    private String id;
    private String billTitle;
    private String billDesc;
    private String billDate;
    private float money;
    private int billType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBillTitle() {
        return billTitle;
    }

    public void setBillTitle(String billTitle) {
        this.billTitle = billTitle;
    }

    public String getBillDesc() {
        return billDesc;
    }

    public void setBillDesc(String billDesc) {
        this.billDesc = billDesc;
    }

    public String getBillDate() {
        return billDate;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public int getBillType() {
        return billType;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }
}
