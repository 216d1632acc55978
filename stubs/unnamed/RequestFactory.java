/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): makes the SDK's requests.
 */
package unnamed;

public class RequestFactory {
}
