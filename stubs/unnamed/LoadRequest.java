/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): an event waiting in the poster's queue (QueueHandler, EventQueue) with the subscription
 * it goes to.
 */
package unnamed;

import com.baidu.wallet.core.eventbus.EventBus;

final class LoadRequest {

    final Event event;
    final EventBus.a subscription;

    private LoadRequest(Event event, EventBus.a subscription) {
        this.event = event;
        this.subscription = subscription;
    }

    static LoadRequest obtain(Event event, EventBus.a subscription) {
        return new LoadRequest(event, subscription);
    }
}
