/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): helpers of the pay flow.
 */
package unnamed;

public class PayFlowUtils {
}
