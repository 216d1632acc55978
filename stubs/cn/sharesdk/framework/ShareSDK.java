/*
 * Stand-in for the ShareSDK sign-in SDK (not the real library): hands out one platform object per
 * name. A run or test chooses the account a platform signs in as with setSignInAccount; without
 * one, authorize() reports cancel.
 */
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {

    private static final Map<String, Platform> platforms = new HashMap<>();
    private static final Map<String, String[]> accounts = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            if (QQ.NAME.equals(name)) {
                platform = new QQ();
            } else if (Wechat.NAME.equals(name)) {
                platform = new Wechat();
            } else {
                return null;
            }
            platforms.put(name, platform);
        }
        return platform;
    }

    /**
     * Sets the account the named platform signs in as (userId null clears it, so authorize()
     * reports cancel again).
     */
    public static synchronized void setSignInAccount(String platformName, String userId, String userName, String userIcon) {
        if (userId == null) {
            accounts.remove(platformName);
        } else {
            accounts.put(platformName, new String[]{userId, userName, userIcon});
        }
    }

    static synchronized String[] getSignInAccount(String platformName) {
        return accounts.get(platformName);
    }
}
