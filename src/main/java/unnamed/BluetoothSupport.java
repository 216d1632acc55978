package unnamed;

import android.bluetooth.BluetoothAdapter;

/**
 * Whether Bluetooth can be used for a lock right now.
 */
public class BluetoothSupport {

    /**
     * True when the device has a Bluetooth adapter and it is switched on.
     */
    public static boolean isSupported() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
