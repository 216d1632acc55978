/*
 * Per-UUID readiness check plus read, write and notify on a BleCharacteristic, each returning a
 * boolean.
 */
package unnamed;

public interface CharacteristicOperator {

    boolean isDeviceReady(String uuid);

    boolean readCharacteristic(String uuid, BleCharacteristic characteristic);

    boolean writeCharacteristic(String uuid, BleCharacteristic characteristic);

    boolean notifyCharacteristic(String uuid, BleCharacteristic characteristic);
}
