/*
 * Listener that LoginStateManager.setProvider registers, holding the manager that created it.
 */
package unnamed;

class LoginInitListener implements InitCallbackRegistry.InitListener {
    final LoginStateManager manager;

    LoginInitListener(LoginStateManager manager) {
        this.manager = manager;
    }
}
