/*
 * Holds one listener for scan results and passes each found device to it as a BleBluetoothDevice.
 * start stores the listener and calls close on the bridge; stop clears it and calls release, after
 * which found devices are dropped.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

import com.norbenex.bluetooth.model.BleBluetoothDevice;

import java.util.Arrays;

/**
 * Forwards devices found during a BLE scan to a {@link ScanListener}.
 */
public class BleScanner {
    private static final String TAG = BleScanner.class.getSimpleName();

    public interface ScanListener {
        void onDeviceFound(BleBluetoothDevice device);
    }

    private GattBridge bridge;
    private ScanListener listener;

    public BleScanner() {
        this.bridge = new DefaultGattBridge();
    }

    public void start(ScanListener listener) {
        this.listener = listener;
        bridge.close();
    }

    public void stop() {
        this.listener = null;
        bridge.release();
    }

    public void onFoundDevice(BluetoothDevice device, int rssi, byte[] scanRecord) {
        AppLogger.logEmptyValue(TAG, "onFoundDevice :"  + device.getAddress() + " scanRecord :" + Arrays.toString(scanRecord));
        // The address fills both the first and third constructor arguments; rssi is ignored and
        // the scan record is only logged.
        BleBluetoothDevice bleBluetoothDevice = new BleBluetoothDevice(device.getAddress(), device.getName(), device.getAddress(), 0);
        if (listener != null && bleBluetoothDevice != null) {
            listener.onDeviceFound(bleBluetoothDevice);
        }

    }
}
