/*
 * Stand-in for the device: the bike's Bluetooth lock, as the app meets it over GATT. It holds
 * service 0000EAE0 with characteristic 0000EAE1 and answers from the bytes written to it: the
 * unlock command (0x01 followed by the lock's seed as the app got it from the server) opens the
 * lock when the seed decrypts to this lock's secret, and a read gives the lock status (1 open,
 * 0 closed). It uses only the Android API; a host (Robolectric test or start) hands its service
 * and callback to the shadowed BluetoothGatt the app connects to.
 */
package devices;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class BluetoothLock {

    public static final UUID SERVICE_UUID = UUID.fromString("0000EAE0-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC_UUID = UUID.fromString("0000EAE1-0000-1000-8000-00805f9b34fb");

    public static final int STATUS_CLOSED = 0;
    public static final int STATUS_OPEN = 1;

    private static final byte COMMAND_UNLOCK = 1;
    private static final byte ANSWER_OK = 1;
    private static final byte ANSWER_REFUSED = 0;

    private final String address;
    private final String secret;
    private final BluetoothGattService service;
    private final BluetoothGattCharacteristic characteristic;
    private volatile int status;
    private volatile int unlockCount;

    /**
     * @param address the lock's MAC address, upper case ("AA:BB:CC:DD:EE:FF")
     * @param secret  the lock's 16-character secret, the plain text of the seed the server hands out
     * @param status  {@link #STATUS_CLOSED} or {@link #STATUS_OPEN}
     */
    public BluetoothLock(String address, String secret, int status) {
        this.address = address;
        this.secret = secret;
        this.service = new BluetoothGattService(SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        this.characteristic = new BluetoothGattCharacteristic(CHARACTERISTIC_UUID,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(characteristic);
        setStatus(status);
    }

    public String getAddress() {
        return address;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Sets the lock open or closed, as a rider's hand does; a read then reports it.
     */
    public void setStatus(int status) {
        this.status = status;
        characteristic.setValue(new byte[]{(byte) status});
    }

    /**
     * How many unlock commands this lock accepted.
     */
    public int getUnlockCount() {
        return unlockCount;
    }

    /**
     * The GATT service the lock offers once connected.
     */
    public BluetoothGattService getService() {
        return service;
    }

    /**
     * The lock's answer to a command written to 0000EAE1: {1} when an unlock command carries a
     * seed that decrypts to this lock's secret (the lock then opens), else {0}.
     */
    public byte[] answer(byte[] command) {
        if (command == null || command.length < 1 || command[0] != COMMAND_UNLOCK) {
            return new byte[]{ANSWER_REFUSED};
        }
        byte[] seed = Arrays.copyOfRange(command, 1, command.length);
        if (!secret.equals(decrypt(seed))) {
            return new byte[]{ANSWER_REFUSED};
        }
        unlockCount++;
        status = STATUS_OPEN;
        return new byte[]{ANSWER_OK};
    }

    /**
     * Wraps the app's GATT callback: every event is passed on, and a completed write to 0000EAE1
     * reaches the app holding the lock's answer instead of the written bytes. Afterwards the
     * characteristic holds the lock status again, for the next read.
     */
    public BluetoothGattCallback connect(final BluetoothGattCallback app) {
        return new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                app.onConnectionStateChange(gatt, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                app.onServicesDiscovered(gatt, status);
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
                app.onCharacteristicRead(gatt, c, status);
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic c, byte[] value, int status) {
                app.onCharacteristicRead(gatt, c, value, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
                if (status == BluetoothGatt.GATT_SUCCESS && CHARACTERISTIC_UUID.equals(c.getUuid())) {
                    c.setValue(answer(c.getValue()));
                    app.onCharacteristicWrite(gatt, c, status);
                    setStatus(BluetoothLock.this.status);
                } else {
                    app.onCharacteristicWrite(gatt, c, status);
                }
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic c) {
                app.onCharacteristicChanged(gatt, c);
            }
        };
    }

    /**
     * AES/CBC/NoPadding with key = IV = the first 16 characters of the lower-case hex MD5 of
     * address + address, as the server builds the seed; null when the bytes do not decrypt.
     */
    private String decrypt(byte[] seed) {
        if (seed.length == 0 || seed.length % 16 != 0) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((address + address).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            byte[] key = hex.substring(0, 16).getBytes(StandardCharsets.US_ASCII);
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
            return new String(cipher.doFinal(seed), StandardCharsets.US_ASCII);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }
}
