/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the callbacks of the flow in progress.
 */
package unnamed;

public class CallbackRegistry {

    public interface DialogHolder {
    }
}
