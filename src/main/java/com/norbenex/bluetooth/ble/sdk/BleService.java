package com.norbenex.bluetooth.ble.sdk;

import android.bluetooth.BluetoothAdapter;
import android.content.IntentFilter;

/**
 * The SDK's broadcast side: the actions and extras it reports Bluetooth LE events with, and the
 * filter a receiver registers to get them. Every action is "com.norbenex.sdk.ble." plus its name.
 */
public class BleService {

    /**
     * The Bluetooth stack a wrapper talks to.
     */
    public enum BLESDK {
        ANDROID
    }

    public static final String BLE_NOT_SUPPORTED = "com.norbenex.sdk.ble.not_supported";
    public static final String BLE_DEVICE_FOUND = "com.norbenex.sdk.ble.device_found";
    public static final String BLE_NO_BT_ADAPTER = "com.norbenex.sdk.ble.no_bt_adapter";
    public static final String BLE_GATT_CONNECTED = "com.norbenex.sdk.ble.gatt_connected";
    public static final String BLE_GATT_DISCONNECTED = "com.norbenex.sdk.ble.gatt_disconnected";
    public static final String BLE_SERVICE_DISCOVERED = "com.norbenex.sdk.ble.service_discovered";
    public static final String BLE_CHARACTERISTIC_READ = "com.norbenex.sdk.ble.characteristic_read";
    public static final String BLE_CHARACTERISTIC_CHANGED = "com.norbenex.sdk.ble.characteristic_changed";
    public static final String BLE_CHARACTERISTIC_NOTIFICATION = "com.norbenex.sdk.ble.characteristic_notification";
    public static final String BLE_CHARACTERISTIC_INDICATION = "com.norbenex.sdk.ble.characteristic_indication";
    public static final String BLE_CHARACTERISTIC_WRITE = "com.norbenex.sdk.ble.characteristic_write";
    public static final String BLE_REQUEST_FAILED = "com.norbenex.sdk.ble.request_failed";

    /**
     * Extras: DEVICE (BluetoothDevice), RSSI (int), SCAN_RECORD (byte[]), ADDRESS, UUID (String),
     * VALUE (byte[]; a boolean for characteristic_notification), REQUEST (BleRequest.RequestType),
     * REASON (int, the GATT status).
     */
    public static final String EXTRA_DEVICE = "DEVICE";
    public static final String EXTRA_RSSI = "RSSI";
    public static final String EXTRA_SCAN_RECORD = "SCAN_RECORD";
    public static final String EXTRA_ADDR = "ADDRESS";
    public static final String EXTRA_UUID = "UUID";
    public static final String EXTRA_VALUE = "VALUE";
    public static final String EXTRA_REQUEST = "REQUEST";
    public static final String EXTRA_REASON = "REASON";

    /**
     * The permission the SDK's broadcasts are sent with; the app's receiver requires it.
     */
    public static final String BROADCAST_PERMISSION = "com.norbenex.sharebike.ble";

    public static IntentFilter createIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BLE_NOT_SUPPORTED);
        filter.addAction(BLE_DEVICE_FOUND);
        filter.addAction(BLE_NO_BT_ADAPTER);
        filter.addAction(BLE_GATT_CONNECTED);
        filter.addAction(BLE_GATT_DISCONNECTED);
        filter.addAction(BLE_SERVICE_DISCOVERED);
        filter.addAction(BLE_CHARACTERISTIC_READ);
        filter.addAction(BLE_CHARACTERISTIC_CHANGED);
        filter.addAction(BLE_CHARACTERISTIC_NOTIFICATION);
        filter.addAction(BLE_CHARACTERISTIC_INDICATION);
        filter.addAction(BLE_CHARACTERISTIC_WRITE);
        filter.addAction(BLE_REQUEST_FAILED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return filter;
    }
}
