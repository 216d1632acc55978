/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the SDK's statistics.
 */
package unnamed;

public class StatisticsSdk {
}
