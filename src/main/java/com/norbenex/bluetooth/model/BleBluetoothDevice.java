/*
 * Serializable value object for one BLE device: its MAC address, name, serial id, hardware and
 * firmware versions, device type, pair id, channel, signal strength and sn. Identity rests on the
 * address alone, because equals and hashCode use only that field, so a rescanned device with the
 * same address matches its earlier entry as a HashSet element or HashMap key. The public
 * constructors chain from four to six arguments, and clone builds a fresh copy through the private
 * no-argument constructor and the setters.
 */
package com.norbenex.bluetooth.model;

import java.io.Serializable;

public class BleBluetoothDevice implements Serializable, Cloneable {

    /**
     * Codes for deviceType. The field is a plain int, so setDeviceType and the five- and
     * six-argument constructors accept any value, not only these three.
     */
    public static final int NULL = -1;
    public static final int AI_LOCK = 1;
    public static final int AI_PARKING = 2;

    private String name;
    private String serialId;
    private String address;//mac address
    private int hardwareVersion;
    private int firmwareVersion;
    private int deviceType;//硬件类型(1：AI_LOCK 2：AI_PARKING)
    private int pairId;
    private short channel;
    /**
     * No constructor sets rssi and clone does not copy it, so it starts at 0, and a clone has rssi
     * 0 until setRssi is called.
     */
    private int rssi;
    private long sn;

    public long getSn() {
        return sn;
    }

    public void setSn(long sn) {
        this.sn = sn;
    }

    public int getPairId() {
        return pairId;
    }

    public void setPairId(int pairId) {
        this.pairId = pairId;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(int hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public int getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(int firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getSerialId() {
        return serialId;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    /**
     * Used only by clone, which then fills every field except rssi through the setters.
     */
    private BleBluetoothDevice() {
    }

    public short getChannel() {
        return channel;
    }

    public void setChannel(short channel) {
        this.channel = channel;
    }

    /**
     * Creates a new object instead of calling super.clone, so Cloneable's field-by-field copy is
     * never used; the String fields are shared references, which is harmless because strings are
     * immutable.
     */
    @Override
    public BleBluetoothDevice clone() {
        BleBluetoothDevice device = new BleBluetoothDevice();
        device.setSerialId(serialId);
        device.setName(name);
        device.setAddress(address);
        device.setHardwareVersion(hardwareVersion);
        device.setFirmwareVersion(firmwareVersion);
        device.setDeviceType(deviceType);
        device.setChannel(channel);
        device.setPairId(pairId);
        device.setSn(sn);
        return device;
    }

    /**
     * Sets deviceType to AI_LOCK by default; pairId, channel, hardwareVersion, rssi and sn start
     * at zero.
     */
    public BleBluetoothDevice(String address, String name, String serialId, int firmwareVersion) {
        super();
        this.address = address;
        this.name = name;
        this.serialId = serialId;
        this.firmwareVersion = firmwareVersion;
        this.deviceType = AI_LOCK;
    }

    public BleBluetoothDevice(String address, String name, String serialId, int firmwareVersion, int deviceType) {
        this(address, name, serialId, firmwareVersion);
        this.deviceType = deviceType;
    }

    public BleBluetoothDevice(String address, String name, String serialId, int firmwareVersion, int deviceType, int pairId) {
        this(address, name, serialId, firmwareVersion, deviceType);
        this.pairId = pairId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BleBluetoothDevice device = (BleBluetoothDevice) o;

        // Compares only address, so two devices with the same MAC but different names or versions
        // are equal; this object's address must be non-null, or the call throws
        // NullPointerException.
        return address.equals(device.address);

    }

    @Override
    public int hashCode() {
        // Hashes only address to stay consistent with equals; a null address throws here as well.
        return address.hashCode();
    }
}
