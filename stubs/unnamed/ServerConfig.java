/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the wallet server's addresses.
 */
package unnamed;

public class ServerConfig {
}
