package com.norbenex.sharebike.metadata.message;

/**
 * 维保接口
 */
public class EventRepair {
}
