package com.norbenex.sharebike.metadata.message;

/**
 * 网络状态变化通知
 */
public class EventNetStatusChanged {
}
