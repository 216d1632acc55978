/*
 * Gives request classes the protocol's service, EAE characteristic and device-name characteristic
 * UUID strings, all read from a DefaultUuidProvider built in the constructor. Both checks compare
 * ignoring case and throw NullPointerException on a null UUID argument.
 */
package unnamed;

/**
 * Resolves the service and characteristic UUIDs used by the BLE protocol.
 */
public class ProtocolUuids {
    private int version;
    private UuidProvider uuids;

    public ProtocolUuids(int version) {
        this.version = version;
        this.uuids = new DefaultUuidProvider();
    }

    public boolean isEaeCharacteristic(String characteristicUuid) {
        return characteristicUuid.equalsIgnoreCase(getEaeCharacteristic());
    }

    /**
     * Only the UUID decides; the value bytes are not examined.
     */
    public boolean isDeviceNameCharacteristic(String characteristicUuid, byte[] value) {
        return characteristicUuid.equalsIgnoreCase(getDeviceNameCharacteristic());
    }

    public String getServiceUuid() {
        return uuids.getServiceUuid();
    }

    public String getEaeCharacteristic() {
        return uuids.getCharacteristicUuid();
    }

    public String getDeviceNameCharacteristic() {
        return uuids.getDeviceNameUuid();
    }
}
