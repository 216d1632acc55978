/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the event bus's failure.
 */
package com.baidu.wallet.core.eventbus;

public class EventBusException extends RuntimeException {

    public EventBusException(String message) {
        super(message);
    }
}
