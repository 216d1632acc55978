/*
 * Issues reads and writes on the EAE characteristic named by ProtocolUuids and delivers each
 * result to a one-shot callback registered just before the request. Callbacks sit in two
 * Hashtables keyed by the lowercased characteristic UUID and held through WeakReference. A new
 * registration therefore replaces the pending one, and a callback the caller no longer references
 * is skipped. Results arrive either from BleRequest2's synchronous failure hooks or from readValue
 * and writeValue with data, which report success. setCallback must run first, since every UUID
 * comes from it.
 */
package unnamed;

import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * Coordinates BLE read and write operations and dispatches results to registered callbacks.
 */
public class ReadWriteRequest extends BleRequest2 {

    private static final String TAG = ReadWriteRequest.class.getSimpleName();

    private Map<String, WeakReference<ReadCallback>> readCallbacks = new Hashtable<>();
    private Map<String, WeakReference<WriteCallback>> writeCallbacks = new Hashtable<>();

    @Override
    public void setCallback(ProtocolUuids callback) {
        super.setCallback(callback);
    }

    @Override
    public void destroy() {
        // Dropping the bridge makes later requests fail with status 2; pending callbacks are
        // discarded without being called.
        super.destroy();
        readCallbacks.clear();
        writeCallbacks.clear();
    }


    /**
     * Returns the first service whose UUID matches the protocol's service UUID ignoring case,
     * which matters because the default service UUID has uppercase hex while UUID.toString gives
     * lowercase; null when destroyed, when there are no services or when nothing matches.
     */
    public GattService findService(String address) {
        GattService find = null;
        if (bridge != null) {
            ArrayList<GattService> services = bridge.getServices(address);
            if (services != null) {
                for (GattService service : services) {
                    String uuid = service.getUuid().toString();
                    if (callback.getServiceUuid().equalsIgnoreCase(uuid)) {
                        find = service;
                        break;
                    }
                }
            }
        }
        return find;
    }

    /**
     * Stores a weak reference under the lowercased tag, replacing any earlier entry; a null value
     * is only logged. The lock pairs with the synchronized removals in the process methods.
     */
    private <T> void putCallback(String tag, T value, Map<String, WeakReference<T>> map) {
        if (value == null) {
            AppLogger.logDebugMessage(TAG, "add callback is null...");
        } else {
            if (map == null)
                map = new HashMap<>();
            synchronized (map) {
                WeakReference<T> ref = new WeakReference<>(value);
                map.put(tag.toLowerCase(), ref);
            }
        }
    }

    /**
     * Registers before reading because failures are reported synchronously: with no connected
     * device, onReadResult runs at once and the callback gets status 2 with value -1. If either
     * UUID is empty, readCharacteristic throws and the callback stays registered.
     */
    public void addReadCallback(ReadCallback readCallback) {
        putCallback(callback.getEaeCharacteristic(), readCallback, readCallbacks);
        readCharacteristic(callback.getServiceUuid(), callback.getEaeCharacteristic());
    }

    /**
     * Same order as for reads; a null command reaches the callback as status 3 with value -1,
     * unless the device is disconnected, which reports 2 first.
     */
    public void addWriteCallback(byte[] command, WriteCallback writeCallback) {
        putCallback(callback.getEaeCharacteristic(), writeCallback, writeCallbacks);
        writeCharacteristic(callback.getServiceUuid(), callback.getEaeCharacteristic(), command);
    }

    /**
     * Entry for write data arriving from outside; it is always reported with the success status.
     */
    public void writeValue(String uuid, byte[] data) {
        processWriteResponse(uuid, statusSuccess, data);
    }

    @Override
    public void onWriteResult(String characteristicUuid, int status, byte[] value) {
        processWriteResponse(characteristicUuid, status, value);
    }

    public void readValue(String uuid, byte[] data) {
        processReadResponse(uuid, statusSuccess, data);
    }

    @Override
    public void onReadResult(String characteristicUuid, int status) {
        processReadResponse(characteristicUuid, status, null);
    }

    private void processWriteResponse(String uuid, int result, byte[] data) {
        if (TextUtils.isEmpty(uuid)) {
            AppLogger.logErrorMessage(TAG, "on process write response uuid is null");
        } else {
            if (writeCallbacks != null && !writeCallbacks.isEmpty()) {
                WeakReference<WriteCallback> ref;
                synchronized (writeCallbacks) {
                    // Removal happens before the checks, so an entry is consumed even when its
                    // referent has been collected or the UUID is not the EAE one.
                    ref = writeCallbacks.remove(uuid.toLowerCase());
                }
                if (ref != null && ref.get() != null) {
                    if (uuid.equalsIgnoreCase(callback.getEaeCharacteristic())) {
                        // Only the first byte is passed on, as unsigned: data {0xFF} gives 255,
                        // and null or empty data gives -1, which no byte value can produce.
                        int value = data != null && data.length > 0 ? ByteUtils.toUnsigned(data[0]) : -1;
                        ref.get().onWriteComplete(result, value);
                    } else {
                        AppLogger.logDebugMessage(TAG, "no process write uuid " + uuid + " callback ");
                    }
                } else {
                    AppLogger.logDebugMessage(TAG, "no callback process write uuid " + uuid + " callback ");
                }

            } else {
                AppLogger.logDebugMessage(TAG, "process write response callbacks is null");
            }
        }
    }

    private void processReadResponse(String uuid, int result, byte[] data) {
        if (TextUtils.isEmpty(uuid)) {
            AppLogger.logErrorMessage(TAG, "on process read response uuid is null");
        } else {
            if (readCallbacks != null && !readCallbacks.isEmpty()) {
                WeakReference<ReadCallback> ref;
                synchronized (readCallbacks) {
                    // Same one-shot removal as for writes: a second response for this UUID finds
                    // no callback and is only logged.
                    ref = readCallbacks.remove(uuid.toLowerCase());
                }
                if (ref != null && ref.get() != null) {
                    if (uuid.equalsIgnoreCase(callback.getEaeCharacteristic())) {
                        int value = data != null && data.length > 0 ? ByteUtils.toUnsigned(data[0]) : -1;
                        ref.get().onReadComplete(result, value);
                    } else {
                        AppLogger.logDebugMessage(TAG, "no process read uuid " + uuid + " callback");
                    }
                } else {
                    AppLogger.logDebugMessage(TAG, "no callback process read uuid " + uuid + " callback ");
                }
            } else {
                AppLogger.logDebugMessage(TAG, "process read response callbacks is null");
            }
        }
    }
}
