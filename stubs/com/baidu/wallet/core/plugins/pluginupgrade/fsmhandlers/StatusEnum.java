/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the states of the plug-in upgrade state machine.
 */
package com.baidu.wallet.core.plugins.pluginupgrade.fsmhandlers;

public enum StatusEnum {
    ORIGINAL,
    INIT,
    DOWNLOADING,
    DOWNLOADCOMPLETE,
    LOAD;

    public String getValue() {
        return name();
    }
}
