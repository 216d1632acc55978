/*
 * Outcome of a login request handed to LoginProvider.login.
 */
package unnamed;

public interface LoginCallback {
    void onFailure(int i, String str);

    void onSuccess(int i, String str);
}
