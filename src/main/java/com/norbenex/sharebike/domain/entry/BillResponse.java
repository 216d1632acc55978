/*
 * Pairs a count with a list of BillEntry records. The count is stored separately, so it is neither
 * derived from nor checked against the list's size.
 */
package com.norbenex.sharebike.domain.entry;

import java.util.List;

/**
 * 账单查询响应
 */
public class BillResponse {
    private int totalCount;
    private List<BillEntry> bills;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<BillEntry> getBills() {
        return bills;
    }

    public void setBills(List<BillEntry> bills) {
        this.bills = bills;
    }
}
