/*
 * Base for request handlers that read and write characteristics on the device BleConnector
 * currently tracks, through a GattBridge. Each request checks the connection first and, on any
 * failure, reports synchronously through the abstract onWriteResult or onReadResult with one of
 * the status fields. A true return means only that the bridge accepted the operation, and no
 * result hook runs on that path. destroy drops the bridge, so requests made afterwards fail with
 * the disconnected status.
 */
package unnamed;

import android.bluetooth.BluetoothGatt;
import android.text.TextUtils;

/**
 * Base class offering helpers for issuing read/write operations.
 */
public abstract class BleRequest2 {
    /**
     * Uses the runtime class name, so log lines name the concrete subclass.
     */
    private final String tag = getClass().getSimpleName();

    /**
     * Status codes passed to the result hooks: success is GATT_SUCCESS, -1 is a rejected bridge
     * call, 2 means no usable device and 3 means a null write value.
     */
    protected final int statusSuccess = BluetoothGatt.GATT_SUCCESS;
    protected final int statusFailure = -1;
    protected final int statusDisconnected = 2;
    protected final int statusNullValue = 3;

    protected ProtocolUuids callback;
    protected GattBridge bridge;

    public BleRequest2() {
        bridge = new DefaultGattBridge();
    }

    public void setCallback(ProtocolUuids callback) {
        this.callback = callback;
    }

    public void destroy() {
        AppLogger.logDebugMessage(tag, "destroy");
        bridge = null;
    }

    protected String getDeviceAddress() {
        return BleConnector.getInstance().getCurrentAddress();
    }

    protected boolean isConnected() {
        return BleConnector.getInstance().isConnected();
    }

    /**
     * Throws rather than reports when either UUID is empty, since no request can be built without
     * them; otherwise true only if BleConnector reports connected and an address is known.
     */
    private boolean checkConnection(String deviceName, String serviceUuid, String characteristicUuid) {
        boolean flag = false;

        if (TextUtils.isEmpty(serviceUuid) || TextUtils.isEmpty(characteristicUuid))
            throw new RuntimeException("Please invoke RWManager.initialize() on Device Connect. check service/characteristic value");

        if (isConnected() && !TextUtils.isEmpty(deviceName))
            flag = true;
        else
            AppLogger.logErrorMessage(tag, "device disconnect");
        return flag;
    }

    protected boolean writeCharacteristic(String serviceUuid, String characteristicUuid, byte[] value) {
        boolean flag = false;

        String deviceName = getDeviceAddress();

        // Checks run in this order, so a disconnected device reports 2 even for a null value, and
        // a destroyed request with a null bridge also reports 2.
        if (!checkConnection(deviceName, serviceUuid, characteristicUuid)) {
            AppLogger.logErrorMessage(tag, "write failed device is disconnect");
            onWriteResult(characteristicUuid, statusDisconnected, value);
        } else if (value == null) {
            AppLogger.logDebugMessage(tag, "set value is null...");
            onWriteResult(characteristicUuid, statusNullValue, value);
        } else if (bridge == null) {
            AppLogger.logDebugMessage(tag, "mBluetoothDevice is null...");
            onWriteResult(characteristicUuid, statusDisconnected, value);
        } else if (!bridge.writeValue(deviceName, serviceUuid, characteristicUuid, value)) {
            onWriteResult(characteristicUuid, statusFailure, value);
        } else {
            flag = true;
        }
        return flag;
    }

    protected boolean readCharacteristic(String serviceUuid, String characteristicUuid) {
        boolean flag = false;

        String deviceName = getDeviceAddress();

        if (!checkConnection(deviceName, serviceUuid, characteristicUuid)) {
            AppLogger.logErrorMessage(tag, "read failed device is disconnect");
            onReadResult(characteristicUuid, statusDisconnected);
        } else if (bridge == null) {
            AppLogger.logDebugMessage(tag, "mBluetoothDevice is null...");
            onReadResult(characteristicUuid, statusDisconnected);
        } else {
            AppLogger.logDebugMessage(tag, "read service:" + serviceUuid
                    + " characteristic :" + characteristicUuid);

            // Reads are issued through bridge.writeCharacteristic; in DefaultGattBridge that looks
            // up the characteristic, sets write type 2 and calls the manager's
            // writeCharacteristic.
            if (!bridge.writeCharacteristic(deviceName, serviceUuid, characteristicUuid))
                onReadResult(characteristicUuid, statusFailure);
            else
                flag = true;
        }
        return flag;
    }

    public abstract void onWriteResult(String characteristicUuid, int status, byte[] value);

    public abstract void onReadResult(String characteristicUuid, int status);
}
