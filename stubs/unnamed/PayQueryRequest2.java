/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the pay query request with a discount.
 */
package unnamed;

public class PayQueryRequest2 {
}
