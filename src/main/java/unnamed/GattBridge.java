/*
 * Operations that BleRequest2 subclasses issue by device name and UUID strings; DefaultGattBridge
 * forwards them to the current BleManager2.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Connection and characteristic operations used by the {@link BleRequest2}s.
 */
public interface GattBridge {
    void close();

    void release();

    boolean connect(String name);

    void disconnect(String name);

    boolean writeCharacteristic(String deviceName, String serviceId, String characteristicId);

    boolean writeValue(String deviceName, String serviceId, String characteristicId, byte[] value);

    ArrayList<GattService> getServices(String deviceName);
}
