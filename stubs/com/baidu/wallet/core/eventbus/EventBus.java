/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the SDK's event bus. Its poster (unnamed.QueueHandler) only names the subscription type.
 */
package com.baidu.wallet.core.eventbus;

public class EventBus {

    /** A subscriber's registration for an event (the SDK's obfuscated name). */
    public static final class a {
    }
}
