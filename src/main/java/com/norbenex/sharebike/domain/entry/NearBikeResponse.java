/*
 * Pairs a total count with a list of NearBikesEntry items. The count is set on its own and is
 * never compared with the list's size.
 */
package com.norbenex.sharebike.domain.entry;

import java.util.List;

/**
 * 附近站点查询响应
 */
public class NearBikeResponse {
    private int totalCount;
    private List<NearBikesEntry> list;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<NearBikesEntry> getList() {
        return list;
    }

    public void setList(List<NearBikesEntry> list) {
        this.list = list;
    }
}
