/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the listeners of the SDK's init, kept in the order registered.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class InitCallbackRegistry {

    private static final List<InitListener> LISTENERS = new ArrayList<>();

    public static synchronized void register(InitListener listener) {
        LISTENERS.add(listener);
    }

    public interface InitListener {
    }
}
