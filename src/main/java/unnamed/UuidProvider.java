/*
 * Supplies UUID strings; ProtocolUuids uses DefaultUuidProvider.
 */
package unnamed;

interface UuidProvider {
    String getServiceUuid();
    String getDeviceNameUuid();
    String getCharacteristicUuid();
}
