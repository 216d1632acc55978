/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the requests of the pay and bind flows in progress, kept by key.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class PayDataStore {

    private static final PayDataStore INSTANCE = new PayDataStore();

    private final Map<String, Object> requests = new HashMap<>();

    private PayDataStore() {
    }

    public static PayDataStore getInstance() {
        return INSTANCE;
    }

    public synchronized Object get(String key) {
        return requests.get(key);
    }

    public synchronized void put(String key, Object request) {
        requests.put(key, request);
    }

    public synchronized void remove(String key) {
        requests.remove(key);
    }

    public synchronized void clear() {
        requests.clear();
    }
}
