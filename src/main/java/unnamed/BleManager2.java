/*
 * Operations a BLE manager offers per device address: connect and disconnect, characteristic
 * writes, service lookup and adapter state; DefaultGattBridge forwards its calls here.
 */
package unnamed;

import java.util.ArrayList;
import java.util.UUID;

public interface BleManager2  {
    void close();

    void release();
    boolean connect(String s);

    void disconnect(String s);

    boolean writeCharacteristic(String s, BleCharacteristic bluetoothGattCharacteristic);
    boolean writeCharacteristicValue(String s, BleCharacteristic bluetoothGattCharacteristic, String s1);

    void shutdown();



    ArrayList<GattService> getServices(String s);
    GattService getService(String s, UUID uuid);

    boolean isBluetoothEnabled();

    boolean isConnected(String address);
}
