/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): what delivers a queued event to its subscriber for the poster (QueueHandler).
 */
package unnamed;

interface EventDispatcher {

    void dispatch(LoadRequest request);
}
