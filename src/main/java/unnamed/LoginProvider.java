/*
 * Pluggable login backend that LoginStateManager delegates login state, login type and Bduss to.
 */
package unnamed;

public interface LoginProvider {
    @Deprecated
    String getBduss();

    @Deprecated
    int getLoginType();

    boolean isLoggedIn();

    void login(LoginCallback loginCallback);
}
