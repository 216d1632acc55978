/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the state of requests in progress.
 */
package unnamed;

public class RequestStateManager {
}
