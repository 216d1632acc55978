/*
 * Handler that delivers LoadRequest objects, built from an event and a subscription, to an
 * EventDispatcher on its looper's thread. enqueue adds a request and posts a message only when
 * none is pending, and handleMessage then drains the queue in time slices of maxMillis. The queued
 * flag, guarded by this handler's monitor, tracks whether a drain message is outstanding.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.baidu.wallet.core.eventbus.EventBus;
import com.baidu.wallet.core.eventbus.EventBusException;

final class QueueHandler extends Handler {

    private final EventDispatcher dispatcher;
    private final int maxMillis;
    private final EventQueue queue;
    private boolean queued;

    QueueHandler(EventDispatcher eventDispatcher, Looper looper, int maxMillis) {
        super(looper);
        dispatcher = eventDispatcher;
        this.maxMillis = maxMillis;
        queue = new EventQueue();
    }

    @Override
    public void handleMessage(Message message) {
        try {
            long start = SystemClock.uptimeMillis();
            // Dispatch until the queue is empty or the time slice is used up, then re-post itself.
            do {
                LoadRequest loadRequest = queue.poll();
                // The second poll under the lock closes the race with enqueue. Either a request
                // added after the first poll is seen here, or enqueue later sees queued false and
                // posts a new message.
                if (loadRequest == null) {
                    synchronized (this) {
                        loadRequest = queue.poll();
                        if (loadRequest == null) {
                            queued = false;
                            return;
                        }
                    }
                }
                dispatcher.dispatch(loadRequest);
            } while (SystemClock.uptimeMillis() - start < maxMillis);
            if (!sendMessage(obtainMessage())) {
                throw new EventBusException("Could not send handler message");
            }
            queued = true;
        } catch (Throwable e) {
            queued = false;
            throw e;
        }
    }

    void enqueue(Event event, EventBus.a subscription) {
        LoadRequest loadRequest = LoadRequest.obtain(event, subscription);
        synchronized (this) {
            queue.enqueue(loadRequest);
            if (!queued) {
                queued = true;
                if (!sendMessage(obtainMessage())) {
                    throw new EventBusException("Could not send handler message");
                }
            }
        }
    }
}
