/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): screen transitions.
 */
package unnamed;

public class ActivityTransition {
}
