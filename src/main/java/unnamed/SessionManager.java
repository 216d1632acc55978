package unnamed;

import android.content.Context;

/**
 * The pay channel's sign-in session on this device. Its login is kept as the encrypted
 * "bduss_cookie" entry of the "cookie" preferences (LoginSessionProvider reads it); logging out
 * removes that entry.
 */
public class SessionManager {

    private static final SessionManager instance = new SessionManager();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return instance;
    }

    public void logout(Context context) {
        context.getSharedPreferences("cookie", Context.MODE_PRIVATE).edit().remove("bduss_cookie").apply();
    }
}
