/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): a request to the wallet server.
 */
package unnamed;

public abstract class BaseRequest {
}
