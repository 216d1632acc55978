/*
 * Parses device information from read results of the device-name characteristic named by the
 * ProtocolUuids given to setCallback, which must be set before any read result arrives. readValue
 * feeds bytes in as a success, while onReadResult carries only a failure status from BleRequest2,
 * so that path parses nothing. Parsed values go to the DeviceInfoCallback pending under the
 * lowercased UUID, which is removed as it fires. A positive firmware version is also stored on
 * BleConnector, and write results are only logged.
 */
package unnamed;

import android.bluetooth.BluetoothGatt;

import java.util.Hashtable;
import java.util.Map;

/**
 * Handles read results carrying device information such as firmware and hardware versions.
 */
public class DeviceInfoRequest extends BleRequest2 {

    public interface DeviceInfoCallback {
        void onDeviceInfo(int status, int firmwareVersion, int hardwareVersion, int battery, short serial);
    }

    /**
     * One-shot callbacks keyed by lowercased characteristic UUID; Hashtable synchronizes each
     * single put and remove.
     */
    private Map<String, DeviceInfoCallback> pendingCallbacks = new Hashtable<>();
    private Map<String, Object> deviceInfoCache = new Hashtable<>();

    @Override
    public void destroy() {
        // Pending callbacks and cached values are discarded without any callback being called.
        super.destroy();
        pendingCallbacks.clear();
        deviceInfoCache.clear();
    }

    @Override
    public void onWriteResult(String characteristicUuid, int status, byte[] value) {
        processWriteResult(characteristicUuid, status, value);
    }

    public void writeValue(String uuid, byte[] data) {
        processWriteResult(uuid, BluetoothGatt.GATT_SUCCESS, data);
    }

    @Override
    public void onReadResult(String characteristicUuid, int status) {
        processReadResult(characteristicUuid, status, null);
    }

    public void readValue(String uuid, byte[] data) {
        processReadResult(uuid, BluetoothGatt.GATT_SUCCESS, data);
    }

    private void processWriteResult(String characteristicUuid, int status, byte[] value) {
        AppLogger.logDebugMessage("DeviceInfoManager", "processWriteResult " + characteristicUuid + " code " + status);
    }

    private void processReadResult(String characteristicUuid, int status, byte[] value) {
        AppLogger.logDebugMessage("DeviceInfoManager", "processReadResult characteristic " + characteristicUuid + " code " + status);
        if (characteristicUuid.equalsIgnoreCase(callback.getDeviceNameCharacteristic())) {
            parseDeviceInfo(characteristicUuid, status, value);
        } else {
            AppLogger.logDebugMessage("DeviceInfoManager", "no callback process characteristic " + characteristicUuid);
        }
    }

    private void parseDeviceInfo(String characteristicUuid, int status, byte[] value) {
        int battery = -1;
        short serial = -1;
        short hardware = -1;
        short firmware = -1;

        // At least 17 bytes are needed because firmware reads offsets 15 and 16; a failed status,
        // a null value or a shorter one leaves every field at -1, which the callback still
        // receives.
        if (status == BluetoothGatt.GATT_SUCCESS && value != null && value.length >= 17) {
            battery = ByteUtils.toUnsigned(value[4]);
            // Two-byte fields are little-endian: bytes 0x2C and 0x01 at offsets 15 and 16 give
            // firmware 300.
            serial = ByteUtils.toShort(ByteUtils.copyRange(value, 5, 2));
            hardware = ByteUtils.toShort(ByteUtils.copyRange(value, 13, 2));
            firmware = ByteUtils.toShort(ByteUtils.copyRange(value, 15, 2));
            // A high byte of 0x80 or more makes the short negative, so such versions are not
            // stored, and neither are the -1 default or 0.
            if (firmware > 0) {
                BleConnector.getInstance().putFirmwareVersion(firmware);
            }
        }

        if (pendingCallbacks != null) {
            DeviceInfoCallback cb = pendingCallbacks.remove(characteristicUuid.toLowerCase());
            if (cb != null) {
                cb.onDeviceInfo(status, firmware, hardware, battery, serial);
            }
        }
    }
}
