/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the pay flow's statistics.
 */
package unnamed;

public class PayStatUtils {
}
