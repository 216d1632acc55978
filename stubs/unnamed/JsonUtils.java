/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): JSON helpers.
 */
package unnamed;

public class JsonUtils {
}
