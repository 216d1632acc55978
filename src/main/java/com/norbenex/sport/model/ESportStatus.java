package com.norbenex.sport.model;

/**
 * State of a sport session: running, paused or stopped.
 */
public enum ESportStatus {
    E_STARTING, //开始计算
    E_PAUSE, //暂停状态
    E_STOP //停止状态
}
