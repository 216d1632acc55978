package unnamed;

import android.content.Context;
import android.content.IntentFilter;

import com.norbenex.bluetooth.ble.sdk.BleService;
import com.norbenex.bluetooth.control.BluetoothDeviceReceiver;

/**
 * Singleton that registers the Bluetooth device receiver on creation and
 * unregisters it on demand.
 */
public class BleReceiverRegistry {
    private static BleReceiverRegistry instance;

    private final Context context;
    private BluetoothDeviceReceiver receiver;

    private BleReceiverRegistry(Context context) {
        this.context = context;
        this.receiver = new BluetoothDeviceReceiver();
        IntentFilter filter = BleService.createIntentFilter();
        // 1000 is the top of the priority range IntentFilter accepts for app receivers, so this
        // receiver comes first among ordered receivers.
        filter.setPriority(1000);
        filter.addCategory("com.norbenex.sharebike");
        // Only senders holding the "com.norbenex.sharebike.ble" permission reach this receiver. The
        // null handler means onReceive runs on the main thread.
        this.context.registerReceiver(receiver, filter, "com.norbenex.sharebike.ble", null);
    }

    /**
     * Not synchronized. The first caller's context is kept for the life of the instance, and later
     * contexts are ignored.
     */
    public static BleReceiverRegistry getInstance(Context context) {
        if (instance == null) {
            instance = new BleReceiverRegistry(context);
        }
        return instance;
    }

    /**
     * Returns null before the first getInstance call and after unregister.
     */
    public static BleReceiverRegistry getExistingInstance() {
        return instance;
    }

    /**
     * A second call does not unregister again. After this call, getInstance registers a fresh
     * receiver.
     */
    public void unregister() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
        instance = null;
    }
}
