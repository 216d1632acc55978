/*
 * Singleton front for the LoginProvider plugged in through setProvider. With no provider,
 * requestLogin fails at once with -1, and the queries return false, 0, an empty string or null.
 * Login type and Bduss are first looked up in an optional map, which the provider may expose
 * through a no-argument getLoginData method found by reflection. Only when that map lacks a usable
 * value does the query fall back to the provider's deprecated getter.
 */
package unnamed;

import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public final class LoginStateManager {
    private static LoginStateManager instance = null;
    private LoginProvider provider = null;
    private SingletonHolder holder;

    private LoginStateManager() {
        this.holder = SingletonHolder.getInstance();
    }

    public static LoginStateManager getInstance() {
        if (instance == null) {
            instance = new LoginStateManager();
        }
        return instance;
    }

    public void requestLogin(LoginCallback callback) {
        if (this.provider != null) {
            this.provider.login(callback);
        } else {
            callback.onFailure(-1, "");
        }
    }

    /**
     * Each call registers another LoginInitListener, even when the same provider is set again.
     */
    public void setProvider(LoginProvider provider) {
        this.provider = provider;
        InitCallbackRegistry.register(new LoginInitListener(this));
    }

    public boolean isLoggedIn() {
        return this.provider != null ? this.provider.isLoggedIn() : false;
    }

    public int getLoginType() {
        int type = 0;
        if (this.provider != null) {
            Map data = getInstance().getLoginData();
            if (data != null) {
                String typeStr = (String) data.get("loginType");
                // A "loginType" of "2" returns 2 without asking the provider. A value of "x" fails
                // to parse, the exception is swallowed, and provider.getLoginType() supplies the
                // answer.
                if (!TextUtils.isEmpty(typeStr)) {
                    try {
                        return Integer.parseInt(typeStr);
                    } catch (Exception e) {
                    }
                }
            }
            type = this.provider.getLoginType();
        }
        return type;
    }

    public String getBduss() {
        String bduss = "";
        if (this.provider != null) {
            Map data = getInstance().getLoginData();
            if (data != null) {
                bduss = (String) data.get("pass_bduss");
                // An empty or missing "pass_bduss" entry falls through to the provider's getter.
                if (!TextUtils.isEmpty(bduss)) {
                    return bduss;
                }
            }
            bduss = this.provider.getBduss();
        }
        return bduss;
    }

    public Map getLoginData() {
        if (this.provider != null) {
            Class clz = this.provider.getClass();
            Method method = null;
            Object retObject = null;
            // The provider may optionally declare a no-argument getLoginData()
            try {
                // getDeclaredMethod sees only methods declared by the provider's own class. A
                // getLoginData inherited from a superclass is not found, and the result is then
                // null.
                method = clz.getDeclaredMethod("getLoginData");
            } catch (NoSuchMethodException e) {
            }
            if (method != null) {
                try {
                    // Any reflection failure, including an exception thrown inside getLoginData,
                    // is swallowed and yields null, and so does a return value that is not a Map.
                    retObject = method.invoke(this.provider);
                } catch (IllegalArgumentException e2) {
                } catch (IllegalAccessException e3) {
                } catch (InvocationTargetException e4) {
                }
                if (retObject != null && (retObject instanceof Map)) {
                    return (Map) retObject;
                }
            }
        }
        return null;
    }
}
