/*
 * Stand-in for the ShareSDK sign-in SDK (not the real library): a third-party platform the user
 * signs in with. authorize() signs in as the account a run or test set with
 * ShareSDK.setSignInAccount, and reports cancel when none is set (no user ever confirms here).
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public abstract class Platform {

    /** The action code reported with an authorization. */
    public static final int ACTION_AUTHORIZING = 1;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean authorized;
    private boolean ssoDisabled;

    public abstract String getName();

    /** The stand-in is its own client, so it always counts as installed. */
    public boolean isClientValid() {
        return true;
    }

    public boolean isAuthValid() {
        return authorized;
    }

    public void SSOSetting(boolean disable) {
        ssoDisabled = disable;
    }

    /** Forgets the account signed in before, so the next authorize starts over. */
    public void removeAccount(boolean removeCookie) {
        authorized = false;
        db.set(null, null, null);
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void authorize() {
        String[] account = ShareSDK.getSignInAccount(getName());
        if (account == null) {
            if (listener != null) {
                listener.onCancel(this, ACTION_AUTHORIZING);
            }
            return;
        }
        db.set(account[0], account[1], account[2]);
        authorized = true;
        if (listener != null) {
            HashMap<String, Object> res = new HashMap<>();
            res.put("id", account[0]);
            res.put("nickname", account[1]);
            res.put("icon", account[2]);
            listener.onComplete(this, ACTION_AUTHORIZING, res);
        }
    }

    public PlatformDb getDb() {
        return db;
    }
}
