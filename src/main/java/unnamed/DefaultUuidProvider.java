/*
 * Returns fixed UUID strings: the EAE service and characteristic for the service and
 * characteristic getters, and the device-name UUID for getDeviceNameUuid.
 */
package unnamed;

/**
 * Default provider of the service and characteristic UUIDs.
 */
class DefaultUuidProvider implements UuidProvider {

    private final String serviceUuid = "f000ffc0-0451-4000-b000-000000000000";
    private final String secondaryServiceUuid = "f000ccc0-0451-4000-b000-000000000000";
    private final String genericAccessUuid = "00001800-0000-1000-8000-00805f9b34fb";
    private final String deviceNameUuid = "00002a00-0000-1000-8000-00805f9b34fb";
    private final String primaryCharUuid = "f000ffc1-0451-4000-b000-000000000000";
    private final String writeCharUuid = "f000ffc2-0451-4000-b000-000000000000";
    private final String notifyCharUuid = "f000ccc2-0451-4000-b000-000000000000";


    /**
     * Written in uppercase hex, while UUID.toString yields lowercase, so comparisons against these
     * must ignore case, as ProtocolUuids and ReadWriteRequest do.
     */
    private final String eaeServiceUuid = "0000EAE0-0000-1000-8000-00805f9b34fb";
    private final String eaeCharUuid = "0000EAE1-0000-1000-8000-00805f9b34fb";

    @Override
    public String getServiceUuid() {
        return eaeServiceUuid;
    }

    @Override
    public String getDeviceNameUuid() {
        return deviceNameUuid;
    }

    @Override
    public String getCharacteristicUuid() {
        return eaeCharUuid;
    }
}
