/*
 * Wraps an Android GATT characteristic together with a display name and a separately held byte
 * value. The constructor stores the characteristic and gives it a placeholder name.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGattCharacteristic;

import com.norbenex.bluetooth.ble.sdk.BleService;

import java.util.UUID;

/**
 * 蓝牙特征值
 */
@SuppressLint("NewApi")
public class BleCharacteristic {
    private BleService.BLESDK sdk = BleService.BLESDK.ANDROID;
    private BluetoothGattCharacteristic characteristic;
    private String name;
    private byte[] value;

    public BleCharacteristic(BluetoothGattCharacteristic characteristic) {
        setCharacteristic(characteristic);
        setDefaultName();
    }

    private void setDefaultName() {
        this.name = "Unknown characteristic";
    }

    /**
     * Returns the wrapped characteristic's UUID when sdk is ANDROID, which is its initial value,
     * and null otherwise. It throws NullPointerException if no characteristic was stored.
     */
    public UUID getUuid2() {
        return this.sdk == BleService.BLESDK.ANDROID ? this.getCharacteristic().getUuid() : null;
    }

    protected BluetoothGattCharacteristic getCharacteristic() {
        return this.characteristic;
    }

    public BluetoothGattCharacteristic getGattCharacteristic() {
        return this.characteristic;
    }

    /**
     * Stores only the local copy and leaves the wrapped characteristic unchanged.
     */
    public boolean setValue(byte[] value) {
        this.value = value;
        return false;
    }

    public byte[] getValue() {
        return this.value;
    }

    protected void setCharacteristic(BluetoothGattCharacteristic connCharacteristic) {
        this.characteristic = connCharacteristic;
    }


}
