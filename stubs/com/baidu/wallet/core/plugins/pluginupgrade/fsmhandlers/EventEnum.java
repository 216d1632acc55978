/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the events of the plug-in upgrade state machine.
 */
package com.baidu.wallet.core.plugins.pluginupgrade.fsmhandlers;

public enum EventEnum {
    EVENT_INIT,
    EVENT_SLIENTDOWNLOAD,
    EVENT_FORCEDOWNLOAD,
    EVENT_DOWNLOADCOMPLETE,
    EVENT_LOAD;

    public String getValue() {
        return name();
    }
}
