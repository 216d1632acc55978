/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the wallet server's addresses. The wallet server is not here: it has no address ("").
 */
package unnamed;

import android.content.Context;

public class ServerConfig {

    private static final ServerConfig INSTANCE = new ServerConfig();

    public static ServerConfig getInstance(Context context) {
        return INSTANCE;
    }

    public String getHost() {
        return "";
    }

    public String getPluginInfoUrl() {
        return "";
    }
}
