package com.norbenex.bluetooth.ble.sdk;

import java.io.Serializable;

/**
 * A Bluetooth LE request of the SDK. Its type travels in the "REQUEST" extra of the
 * "com.norbenex.sdk.ble.request_failed" broadcast, so receivers know which request failed.
 */
public class BleRequest {

    public enum RequestType implements Serializable {
        CONNECT_GATT,
        DISCOVER_SERVICE,
        READ_CHARACTERISTIC,
        WRITE_CHARACTERISTIC,
        CHARACTERISTIC_NOTIFICATION,
        CHARACTERISTIC_STOP_NOTIFICATION
    }
}
