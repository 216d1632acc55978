package com.norbenex.sharebike.domain.entry;

/**
 * 报修
 */
public class RepairResponse extends LockResponse {
}
