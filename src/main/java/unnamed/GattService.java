/*
 * Wraps a platform BluetoothGattService and hands out its characteristics as BleCharacteristic
 * objects. The sdk field is set to ANDROID and never changed in this class, so the getters always
 * go to the platform service. Each getCharacteristic call builds a new wrapper, or returns null
 * when the service has no such characteristic.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.norbenex.bluetooth.ble.sdk.BleService;

import java.util.UUID;

@SuppressLint("NewApi")
public class GattService {
    private BluetoothGattService service;
    private String name;

    public GattService(BluetoothGattService service) {
        this.service = service;
        initName();
    }

    private void initName() {
        this.name = "Unknown Service";
    }

    private BleService.BLESDK sdk = BleService.BLESDK.ANDROID;

    public UUID getUuid() {
        if (sdk == BleService.BLESDK.ANDROID) {
            return service.getUuid();
        }
        return null;
    }

    public BleCharacteristic getCharacteristic(UUID characteristicUuid) {
        if (sdk == BleService.BLESDK.ANDROID) {
            BluetoothGattCharacteristic c = service.getCharacteristic(characteristicUuid);
            if (c != null)
                return new BleCharacteristic(c);
        }
        return null;
    }

}
