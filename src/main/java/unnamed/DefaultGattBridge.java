/*
 * Adapts GattBridge calls onto whatever BleManager2 BleManagerProvider holds at the moment of each
 * call, fetching it anew every time instead of caching it. With no manager, void methods do
 * nothing, boolean ones return false and getServices returns null. The two characteristic
 * operations resolve the service and then the characteristic by parsing the UUID strings. They run
 * only on API level 18 (JELLY_BEAN_MR2) or later and return false below that.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.UUID;

/**
 * {@link GattBridge} implementation that forwards operations to the
 * {@link BleManager2} held by {@link BleManagerProvider}.
 */
public class DefaultGattBridge implements GattBridge {
    private static final String TAG = DefaultGattBridge.class.getSimpleName();

    @Override
    public void close() {
        BleManager2 manager = BleManagerProvider.getInstance().getManager();
        if (manager != null) {
            manager.close();
        }
    }

    @Override
    public void release() {
        BleManager2 manager = BleManagerProvider.getInstance().getManager();
        if (manager != null) {
            manager.release();
        }
    }

    @Override
    public boolean connect(String name) {
        BleManager2 manager = BleManagerProvider.getInstance().getManager();
        return manager != null && manager.connect(name);
    }

    @Override
    public void disconnect(String name) {
        BleManager2 manager = BleManagerProvider.getInstance().getManager();
        if (manager != null) {
            manager.disconnect(name);
        }
    }

    @Override
    public boolean writeCharacteristic(String deviceName, String serviceId, String characteristicId) {
        boolean result = false;
        // UUID.fromString throws IllegalArgumentException for a malformed string, so bad UUIDs
        // surface as exceptions rather than false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            BleManager2 manager = BleManagerProvider.getInstance().getManager();
            if (manager != null) {
                // A missing service or characteristic yields false without any log here.
                GattService service = manager.getService(deviceName, UUID.fromString(serviceId));
                if (service != null) {
                    BleCharacteristic characteristic = service.getCharacteristic(UUID.fromString(characteristicId));
                    if (characteristic != null) {
                        // 2 = write type default
                        characteristic.getGattCharacteristic().setWriteType(2);
                        result = manager.writeCharacteristic(deviceName, characteristic);
                    }
                }
            } else {
                AppLogger.logDebugMessage(TAG, "ble is null");
            }
        }
        return result;
    }

    @Override
    public boolean writeValue(String deviceName, String serviceId, String characteristicId, byte[] value) {
        boolean result = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            BleManager2 manager = BleManagerProvider.getInstance().getManager();
            if (manager != null) {
                GattService service = manager.getService(deviceName, UUID.fromString(serviceId));
                if (service != null) {
                    BleCharacteristic characteristic = service.getCharacteristic(UUID.fromString(characteristicId));
                    if (characteristic != null) {
                        // The bytes are placed on the characteristic before the manager call; a
                        // missing service returns false silently, while a missing characteristic
                        // is logged.
                        characteristic.setValue(value);
                        result = manager.writeCharacteristicValue(deviceName, characteristic, "");
                    } else {
                        AppLogger.logDebugMessage(TAG, "on write " + characteristicId + " but is null");
                    }
                }
            }
        }
        return result;
    }

    @Override
    public ArrayList<GattService> getServices(String deviceName) {
        BleManager2 manager = BleManagerProvider.getInstance().getManager();
        if (manager != null) {
            return manager.getServices(deviceName);
        }
        return null;
    }
}
