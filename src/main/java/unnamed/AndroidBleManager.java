/*
 * Drives Bluetooth LE scanning, GATT connections and characteristic reads and writes, turning each
 * Android callback into a broadcast limited to this package. connect creates a GattConnection,
 * registers it under its address and passes it to connectGatt. Its callbacks set the connected
 * flag, start service discovery and report results. getServices, getService and the read and write
 * calls return nothing useful until BLE_GATT_CONNECTED has gone out for that address. The
 * connections map is shared by caller threads and Bluetooth callback threads. The scanning flag is
 * guarded by this object's monitor through the synchronized close and release.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;

import com.norbenex.bluetooth.ble.sdk.BleRequest;
import com.norbenex.bluetooth.ble.sdk.BleService;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;
import java.util.UUID;

/**
 * {@link BleManager2} on Android's Bluetooth LE API, in this process. Calls start the operation
 * and return at once; results go out as the SDK's broadcasts ({@link BleService}), sent with its
 * permission, to BluetoothDeviceReceiver. As GattBridge names them, close() starts a LE scan,
 * release() stops it, and writeCharacteristic without a value reads the characteristic.
 */
public class AndroidBleManager implements BleManager2 {
    private static final String TAG = AndroidBleManager.class.getSimpleName();

    /**
     * The application context is kept when one is available, so holding it for the manager's
     * lifetime does not keep an activity alive.
     */
    private final Context context;
    /**
     * One connection per device address; a new connect to an address closes the old one.
     */
    private final Map<String, GattConnection> connections = new Hashtable<>();
    /**
     * Read and written only inside the synchronized close and release. It is true only while
     * startLeScan has reported success and release has not run since.
     */
    private boolean scanning;

    /**
     * A single callback instance is required, because stopLeScan must be given the same object
     * that was passed to startLeScan. The same device can be reported many times, and each report
     * becomes its own BLE_DEVICE_FOUND broadcast carrying the device, RSSI and raw scan record.
     */
    private final BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            Intent intent = new Intent(BleService.BLE_DEVICE_FOUND);
            intent.putExtra(BleService.EXTRA_DEVICE, device);
            intent.putExtra(BleService.EXTRA_RSSI, rssi);
            intent.putExtra(BleService.EXTRA_SCAN_RECORD, scanRecord);
            send(intent);
        }
    };

    public AndroidBleManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Returns null on hardware with no Bluetooth, and every caller checks for that.
     */
    private BluetoothAdapter getAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    @Override
    public synchronized void close() {
        BluetoothAdapter adapter = getAdapter();
        // With no adapter, receivers learn of it through a broadcast instead of a return value,
        // since this method returns nothing.
        if (adapter == null) {
            send(new Intent(BleService.BLE_NO_BT_ADAPTER));
            return;
        }
        if (!scanning) {
            // The flag takes startLeScan's result, so a start that fails leaves scanning false and
            // the next call tries again. A repeat call while scanning is a no-op.
            scanning = adapter.startLeScan(scanCallback);
            AppLogger.logDebugMessage(TAG, "start le scan: " + scanning);
        }
    }

    @Override
    public synchronized void release() {
        BluetoothAdapter adapter = getAdapter();
        if (adapter != null && scanning) {
            adapter.stopLeScan(scanCallback);
        }
        // Cleared even when there is no adapter, so the next scan request always attempts a fresh
        // start.
        scanning = false;
    }

    @Override
    public boolean connect(String address) {
        BluetoothAdapter adapter = getAdapter();
        // These failures are only logged and return false, with no broadcast.
        // checkBluetoothAddress accepts only the colon-separated upper-case form, so a lower-case
        // MAC is rejected here.
        if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(address)) {
            AppLogger.logErrorMessage(TAG, "cannot connect " + address);
            return false;
        }
        BluetoothDevice device = adapter.getRemoteDevice(address);
        // Any earlier connection to this address is removed and closed first. Its closed flag then
        // makes it ignore late callbacks, so it cannot report on behalf of the new link.
        GattConnection old = connections.remove(address);
        if (old != null) {
            old.close();
        }
        GattConnection connection = new GattConnection(address);
        // The connection is registered before connectGatt, because callbacks may arrive on another
        // thread before connectGatt returns, and the disconnect path looks itself up in the map.
        connections.put(address, connection);
        BluetoothGatt gatt = device.connectGatt(context, false, connection);
        if (gatt == null) {
            connections.remove(address);
            return false;
        }
        // A callback may already have stored the gatt handle, so it is only filled in when still
        // missing. A true result means the attempt started, not that the link is up.
        if (connection.gatt == null) {
            connection.gatt = gatt;
        }
        return true;
    }

    @Override
    public void disconnect(String address) {
        // Removing the connection before closing it means no BLE_GATT_DISCONNECTED broadcast
        // follows, since the closed connection ignores its callbacks. A null or unknown address
        // does nothing.
        GattConnection connection = address != null ? connections.remove(address) : null;
        if (connection != null) {
            connection.close();
        }
    }

    @Override
    public boolean writeCharacteristic(String address, BleCharacteristic characteristic) {
        BluetoothGatt gatt = getConnectedGatt(address);
        // Returns false when the address is not connected or the stack refuses to start the
        // operation. The outcome arrives later as BLE_CHARACTERISTIC_READ or BLE_REQUEST_FAILED.
        return gatt != null && characteristic != null
                && gatt.readCharacteristic(characteristic.getGattCharacteristic());
    }

    @Override
    public boolean writeCharacteristicValue(String address, BleCharacteristic characteristic, String remark) {
        BluetoothGatt gatt = getConnectedGatt(address);
        if (gatt == null || characteristic == null) {
            return false;
        }
        BluetoothGattCharacteristic gattCharacteristic = characteristic.getGattCharacteristic();
        // The value is set on the characteristic object that belongs to the gatt, and the write
        // sends whatever it holds. The result arrives as BLE_CHARACTERISTIC_WRITE or
        // BLE_REQUEST_FAILED.
        gattCharacteristic.setValue(characteristic.getValue());
        return gatt.writeCharacteristic(gattCharacteristic);
    }

    @Override
    public void shutdown() {
        release();
        ArrayList<GattConnection> all;
        // Taking the snapshot and clearing the map under the same lock the disconnect path uses
        // makes the two steps one atomic step. Closing happens outside the lock so GATT calls do
        // not hold it.
        synchronized (connections) {
            all = new ArrayList<>(connections.values());
            connections.clear();
        }
        for (GattConnection connection : all) {
            connection.close();
        }
    }

    @Override
    public ArrayList<GattService> getServices(String address) {
        BluetoothGatt gatt = getConnectedGatt(address);
        if (gatt == null) {
            return null;
        }
        ArrayList<GattService> services = new ArrayList<>();
        // Before discovery has finished, the gatt may list no services, so an empty list can mean
        // "not yet discovered". A null result means not connected. Each call builds new
        // GattService wrappers.
        for (BluetoothGattService service : gatt.getServices()) {
            services.add(new GattService(service));
        }
        return services;
    }

    @Override
    public GattService getService(String address, UUID uuid) {
        BluetoothGatt gatt = getConnectedGatt(address);
        // Returns null both when the address is not connected and when the gatt has no service
        // with that UUID.
        BluetoothGattService service = gatt != null ? gatt.getService(uuid) : null;
        return service != null ? new GattService(service) : null;
    }

    @Override
    public boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = getAdapter();
        return adapter != null && adapter.isEnabled();
    }

    @Override
    public boolean isConnected(String address) {
        GattConnection connection = address != null ? connections.get(address) : null;
        // Stays false while a connect is still in progress and after any close, so it tracks only
        // a completed, open link.
        return connection != null && connection.connected;
    }

    private BluetoothGatt getConnectedGatt(String address) {
        GattConnection connection = address != null ? connections.get(address) : null;
        return connection != null && connection.connected ? connection.gatt : null;
    }

    private void send(Intent intent) {
        // setPackage keeps the broadcast inside this app, and the permission argument means only
        // receivers holding that permission get it.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent, BleService.BROADCAST_PERMISSION);
    }

    private void sendForAddress(String action, String address) {
        Intent intent = new Intent(action);
        intent.putExtra(BleService.EXTRA_ADDR, address);
        send(intent);
    }

    private void sendCharacteristic(String action, String address, BluetoothGattCharacteristic characteristic, byte[] value) {
        Intent intent = new Intent(action);
        intent.putExtra(BleService.EXTRA_ADDR, address);
        intent.putExtra(BleService.EXTRA_UUID, characteristic.getUuid().toString());
        intent.putExtra(BleService.EXTRA_VALUE, value);
        send(intent);
    }

    private void sendRequestFailed(BleRequest.RequestType type, String address, BluetoothGattCharacteristic characteristic,
                                   int reason, byte[] value) {
        Intent intent = new Intent(BleService.BLE_REQUEST_FAILED);
        intent.putExtra(BleService.EXTRA_REQUEST, type);
        intent.putExtra(BleService.EXTRA_ADDR, address);
        // The UUID and VALUE extras are added only when present, so receivers must handle their
        // absence. REASON carries the GATT status given by the caller.
        if (characteristic != null) {
            intent.putExtra(BleService.EXTRA_UUID, characteristic.getUuid().toString());
        }
        intent.putExtra(BleService.EXTRA_REASON, reason);
        if (value != null) {
            intent.putExtra(BleService.EXTRA_VALUE, value);
        }
        send(intent);
    }

    /**
     * The GATT callbacks of one connection. Once closed, it ignores every later callback, so a
     * disconnect the app asked for is not reported back to it.
     */
    private class GattConnection extends BluetoothGattCallback {
        private final String address;
        /**
         * Volatile because it is written both by connect on the caller's thread and by callbacks
         * on a Bluetooth thread.
         */
        private volatile BluetoothGatt gatt;
        /**
         * True only between a successful STATE_CONNECTED callback and the next close.
         * getConnectedGatt and isConnected depend on it.
         */
        private volatile boolean connected;
        private volatile boolean closed;

        GattConnection(String address) {
            this.address = address;
        }

        void close() {
            // closed is set first, so callbacks triggered by the disconnect below are dropped.
            // Calling close() after disconnect() releases the stack's client for this link.
            closed = true;
            connected = false;
            BluetoothGatt current = gatt;
            if (current != null) {
                current.disconnect();
                current.close();
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (closed) {
                return;
            }
            // Storing the handle here lets close release the link even if connectGatt has not
            // returned yet.
            this.gatt = gatt;
            AppLogger.logDebugMessage(TAG, address + " connection state " + newState + " status " + status);
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                connected = true;
                sendForAddress(BleService.BLE_GATT_CONNECTED, address);
                // If discovery cannot start, the failure is reported with the connect callback's
                // status, which is success at this point.
                if (!gatt.discoverServices()) {
                    sendRequestFailed(BleRequest.RequestType.DISCOVER_SERVICE, address, null, status, null);
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED
                    || (newState == BluetoothProfile.STATE_CONNECTED && status != BluetoothGatt.GATT_SUCCESS)) {
                // wasConnected is captured before close() clears it, and it decides how the loss
                // is reported. A link that had come up produces BLE_GATT_DISCONNECTED; an attempt
                // that never connected produces a CONNECT_GATT failure carrying the non-zero
                // status.
                boolean wasConnected = connected;
                synchronized (connections) {
                    // The entry is removed only if it is still this connection. A newer connect to
                    // the same address may have replaced it, and removing that one would orphan
                    // the live link.
                    if (connections.get(address) == this) {
                        connections.remove(address);
                    }
                }
                close();
                if (wasConnected) {
                    sendForAddress(BleService.BLE_GATT_DISCONNECTED, address);
                } else {
                    sendRequestFailed(BleRequest.RequestType.CONNECT_GATT, address, null, status, null);
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (closed) {
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                sendForAddress(BleService.BLE_SERVICE_DISCOVERED, address);
            } else {
                sendRequestFailed(BleRequest.RequestType.DISCOVER_SERVICE, address, null, status, null);
            }
        }

        /**
         * Older platform versions deliver the read value on the characteristic object, while newer
         * ones pass it as a separate array. Both overloads feed onRead.
         */
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            onRead(characteristic, characteristic.getValue(), status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            onRead(characteristic, value, status);
        }

        private void onRead(BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            if (closed) {
                return;
            }
            // On failure no value is sent, only the UUID and the status as the reason.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                sendCharacteristic(BleService.BLE_CHARACTERISTIC_READ, address, characteristic, value);
            } else {
                sendRequestFailed(BleRequest.RequestType.READ_CHARACTERISTIC, address, characteristic, status, null);
            }
        }

        /**
         * VALUE carries what the characteristic holds when the write completes: the device's answer
         * to the command.
         */
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (closed) {
                return;
            }
            // The failure broadcast also carries the value still held on the characteristic, so
            // receivers can see which command was being written.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                sendCharacteristic(BleService.BLE_CHARACTERISTIC_WRITE, address, characteristic, characteristic.getValue());
            } else {
                sendRequestFailed(BleRequest.RequestType.WRITE_CHARACTERISTIC, address, characteristic, status,
                        characteristic.getValue());
            }
        }
    }
}
