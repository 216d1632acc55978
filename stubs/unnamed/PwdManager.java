/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the pay-password flows.
 */
package unnamed;

public class PwdManager {

    public interface PwdResultCallback {
    }
}
