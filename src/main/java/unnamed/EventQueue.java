/*
 * Synchronized FIFO of LoadRequest objects used by QueueHandler. poll returns null when the queue
 * is empty, and enqueue rejects null and wakes any thread waiting on this queue's monitor.
 */
package unnamed;

import java.util.LinkedList;

final class EventQueue {

    private final LinkedList queue = new LinkedList();

    EventQueue() {
    }

    synchronized LoadRequest poll() {
        return (LoadRequest) queue.poll();
    }

    synchronized void enqueue(LoadRequest request) {
        if (request == null) {
            throw new NullPointerException("null cannot be enqueued");
        } else {
            queue.offer(request);
            notifyAll();
            return;
        }
    }
}
