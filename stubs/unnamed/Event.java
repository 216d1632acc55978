/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): an event posted on the SDK's event bus. Its poster (QueueHandler) only hands it on.
 */
package unnamed;

public class Event {
}
