package unnamed;

import android.content.Context;

/**
 * Holds the process's {@link BleManager2}. getManager returns null until init has run; init
 * builds the in-process Android implementation once and keeps it.
 */
public class BleManagerProvider {

    private static final BleManagerProvider INSTANCE = new BleManagerProvider();

    private volatile BleManager2 manager;

    private BleManagerProvider() {
    }

    public static BleManagerProvider getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (manager == null && context != null) {
            manager = new AndroidBleManager(context);
        }
    }

    public BleManager2 getManager() {
        return manager;
    }
}
