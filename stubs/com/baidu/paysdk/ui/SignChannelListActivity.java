/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the screen listing a card's signing channels.
 */
package com.baidu.paysdk.ui;

public class SignChannelListActivity {

    public static class ChannelAdapter {
    }
}
