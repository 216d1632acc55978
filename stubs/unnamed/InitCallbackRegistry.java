/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the listeners of the SDK's init.
 */
package unnamed;

public class InitCallbackRegistry {

    public interface InitListener {
    }
}
