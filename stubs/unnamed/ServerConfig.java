/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the wallet server's addresses.
 */
package unnamed;

public class ServerConfig {

    private static final ServerConfig INSTANCE = new ServerConfig();

    public static ServerConfig getInstance(android.content.Context context) {
        return INSTANCE;
    }

    // No wallet server here, so no host is configured.
    public String getHost() {
        return "";
    }
}
