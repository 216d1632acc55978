/*
 * Receives broadcast intents from the BLE service layer and from the system Bluetooth adapter, and
 * turns each one into a call on the BleManager singleton. onReceive matches the action string
 * against a fixed set of values, reads the extras it needs from the intent's Bundle under keys
 * such as ADDRESS, UUID and VALUE, and forwards them. Failed requests go through
 * handleRequestFailed, which switches on the failed request type and calls one small helper for
 * each case. The receiver keeps no state of its own, so all of its effects happen in BleManager.
 */
package com.norbenex.bluetooth.control;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.norbenex.bluetooth.ble.sdk.BleRequest;

import java.util.Arrays;

import unnamed.AppLogger;
import unnamed.BleManager;

/**
 * Only the actions tested below have an effect; any other action falls through every branch and is
 * ignored.
 */
public class BluetoothDeviceReceiver extends BroadcastReceiver {
    private static final String TAG = BluetoothDeviceReceiver.class.getSimpleName();

    public BluetoothDeviceReceiver() {
        super();
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final String action = intent.getAction();
        // b is null when the sender attached no extras, and the branches that read from it then
        // throw NullPointerException; not_supported, no_bt_adapter and the adapter state branch
        // never read b.
        final Bundle b = intent.getExtras();

        if ("com.norbenex.sdk.ble.not_supported".equals(action)) {
            // nothing to do when BLE is not supported
        } else if ("com.norbenex.sdk.ble.device_found".equals(action)) {
            final byte[] scanRecord = intent.getByteArrayExtra("SCAN_RECORD");
            BluetoothDevice device = b.getParcelable("DEVICE");
            // getInt returns 0 when RSSI is absent, so a missing reading reaches onNotify as 0
            // instead of failing.
            int rssi = b.getInt("RSSI");
            BleManager.getInstance().onNotify(device, rssi, scanRecord);
        } else if ("com.norbenex.sdk.ble.no_bt_adapter".equals(action)) {
            AppLogger.logErrorMessage(TAG, "BLE_NO_BT_ADAPTER...");
        } else if ("com.norbenex.sdk.ble.gatt_connected".equals(action)) {
            AppLogger.logErrorMessage(TAG, "on device connection...");
            String address = b.getString("ADDRESS");
            BleManager.getInstance().onConnectStart(address);
        } else if ("com.norbenex.sdk.ble.gatt_disconnected".equals(action)) {
            AppLogger.logErrorMessage(TAG, "on device disconnection...");
            String address = b.getString("ADDRESS");
            BleManager.getInstance().onBluetoothDisconnect(address);
        } else if ("com.norbenex.sdk.ble.service_discovered".equals(action)) {
            AppLogger.logErrorMessage(TAG, "on device BLE_SERVICE_DISCOVERED...");
            String address = b.getString("ADDRESS");
            BleManager.getInstance().onServiceDiscovered(address);
        } else if ("com.norbenex.sdk.ble.characteristic_read".equals(action)
                || "com.norbenex.sdk.ble.characteristic_changed".equals(action)) {
            // Reads and change notifications share one path: both carry raw bytes in VALUE and
            // both go to onReadSuccess, so BleManager receives them the same way.
            final byte[] value = b
                    .getByteArray("VALUE");
            final String uuid = b.getString("UUID");
            // Arrays.toString prints each byte as a signed decimal, so the bytes 0x01 0xFE are
            // logged as [1, -2], and a null array is logged as null.
            AppLogger.logErrorMessage(TAG,
                    "on " + action + "...uuid:" + uuid + " value:"+Arrays.toString(value));
            BleManager.getInstance().onReadSuccess(uuid, value);
        } else if ("com.norbenex.sdk.ble.characteristic_notification".equals(action)) {
            AppLogger.logErrorMessage(TAG, "on ble_characteristic_notification...");
            // Here VALUE holds a boolean result, not bytes; getBoolean returns false when the key
            // is missing, and that false reaches onNotifySuccess as isSuccess.
            boolean isSuccess = b.getBoolean("VALUE");
            String uuid = b.getString("UUID");
            BleManager.getInstance().onNotifySuccess(uuid, isSuccess);
        } else if ("com.norbenex.sdk.ble.characteristic_indication".equals(action)) {
            AppLogger.logErrorMessage(TAG, "on ble_characteristic_indication...");
            final byte[] value = b.getByteArray("VALUE");
            final String uuid = b.getString("UUID");
        } else if ("com.norbenex.sdk.ble.characteristic_write".equals(action)) {
            String uuid = b.getString("UUID");
            final byte[] value = b.getByteArray("VALUE");

            BleManager.getInstance().onWriteSuccess(uuid, value);
        } else if ("com.norbenex.sdk.ble.request_failed".equals(action)) {
            handleRequestFailed(b);
        } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            AppLogger.logDebugMessage(TAG, "蓝牙状态发生改变");
            // EXTRA_STATE is read with the default -1, and only STATE_OFF and STATE_ON trigger
            // callbacks, so the transitional STATE_TURNING_ON and STATE_TURNING_OFF broadcasts are
            // only logged.
            if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_OFF) {
                AppLogger.logDebugMessage(TAG, "蓝牙已关闭");
                AppLogger.logEmptyValue(TAG, "蓝牙已关闭");
                BleManager.getInstance().onAdapterClosed();

            } else if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_ON) {
                AppLogger.logDebugMessage(TAG, "蓝牙已打开");
                AppLogger.logEmptyValue(TAG, "蓝牙已打开");
                BleManager.getInstance().onAdapterOpened();
            }

        }
    }

    /**
     * Reads the type of the failed request from the REQUEST extra as a serialized
     * BleRequest.RequestType and routes it to one helper per type. Any exception is caught and
     * dropped, so no BleManager callback happens for it. Examples are a ClassCastException when
     * REQUEST holds another type, and a NullPointerException when REQUEST is missing and the
     * switch receives null.
     */
    private void handleRequestFailed(final Bundle b) {
        try {
            BleRequest.RequestType requestType = (BleRequest.RequestType) b
                    .getSerializable("REQUEST");
            String address = b.getString("ADDRESS");
            switch (requestType) {
                case CONNECT_GATT:
                    handleConnectFailed(address);
                    break;
                case DISCOVER_SERVICE:
                    discoverServices(address);
                    break;
                case READ_CHARACTERISTIC:
                    // UUID and REASON are read inside each case, so a CONNECT_GATT failure needs
                    // only ADDRESS; REASON becomes 0 when it is absent.
                    String uuid = b.getString("UUID");
                    int reason = b.getInt("REASON");
                    readCharacteristic(uuid, reason);
                    break;
                case WRITE_CHARACTERISTIC:
                    uuid = b.getString("UUID");
                    reason = b.getInt("REASON");
                    byte[] value = b.getByteArray("VALUE");
                    writeCharacteristic(uuid, reason, value);
                    break;
                // The boolean passed to setCharacteristicNotification tells BleManager whether the
                // failed request was an enable (true) or a stop (false).
                case CHARACTERISTIC_NOTIFICATION:
                    uuid = b.getString("UUID");
                    reason = b.getInt("REASON");
                    setCharacteristicNotification(uuid, reason, true);
                    break;
                case CHARACTERISTIC_STOP_NOTIFICATION:
                    uuid = b.getString("UUID");
                    reason = b.getInt("REASON");
                    setCharacteristicNotification(uuid, reason, false);
                    break;
                // Request types not listed here are dropped without any callback.
                default:
                    break;
            }
        } catch (Exception ignore) {
        }
    }

    private void handleConnectFailed(final String address) {
        AppLogger.logErrorMessage(TAG, "on connect failed...");
        BleManager.getInstance().onConnectFailed(address);
    }

    private void discoverServices(final String address) {
        BleManager.getInstance().onConnectFailed(address);
    }

    /**
     * This helper and the write and notification helpers below skip failures whose UUID is null or
     * empty, since TextUtils.isEmpty covers both cases; no callback is made for those failures.
     */
    private void readCharacteristic(final String uuid,
                                    final int reason) {
        if (!TextUtils.isEmpty(uuid)) {
            BleManager.getInstance().onReadFailed(uuid, reason);
        }
    }

    private void writeCharacteristic(final String uuid,
                                     final int reason,
                                     final byte[] value) {
        if (!TextUtils.isEmpty(uuid)) {
            BleManager.getInstance().onWriteFailed(uuid, reason, value);
        }
    }

    private void setCharacteristicNotification(final String uuid,
                                               final int reason,
                                               boolean enable) {
        if (!TextUtils.isEmpty(uuid)) {
            BleManager.getInstance().onNotifyFailed(uuid, reason, enable);
        }
    }
}
