/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the request applying a marketing solution.
 */
package unnamed;

public class MktSolutionHandler {
}
