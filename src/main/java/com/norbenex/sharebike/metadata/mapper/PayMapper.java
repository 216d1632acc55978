/*
 * Maps server bill entries into display bill info and formats the creation time as text, either
 * singly or across a collection through the single overload.
 */
package com.norbenex.sharebike.metadata.mapper;

import com.norbenex.sharebike.domain.entry.BillEntry;
import com.norbenex.sharebike.metadata.BillInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import unnamed.DateTimeUtil;

public class PayMapper {

    public static BillInfo transform(BillEntry entry) {
        BillInfo billInfo = null;
        if (entry != null) {
            billInfo = new BillInfo();
            // The channel becomes the description and the status becomes the bill type.
            billInfo.setBillDesc(entry.getChannel());
            billInfo.setBillTitle(entry.getTitle());
            billInfo.setId(entry.getId());
            billInfo.setMoney(entry.getMoney());
            billInfo.setBillType(entry.getStatus());
            // The creation time passes through Long.valueOf and then into a date. It is formatted
            // as a four-digit year, month and day separated by dots, followed by the 24-hour hour
            // and minute.
            billInfo.setBillDate(DateTimeUtil.formatDate(DateTimeUtil.toDate(Long.valueOf(entry.getCreateTime())),
                    "yyyy.MM.dd HH:mm"));
        }
        return billInfo;
    }

    public static Collection<BillInfo> transform(Collection<BillEntry> entries) {
        Collection<BillInfo> billInfos = Collections.emptyList();
        if (entries != null && !entries.isEmpty()) {
            billInfos = new ArrayList<>();
            for (BillEntry entry : entries) {
                billInfos.add(transform(entry));
            }
        }
        return billInfos;
    }
}
