/*
 * Keeps one BLE connection at a time as a singleton. requestConnect records the target device and
 * its callback by address, sets the status to connecting and asks the GattBridge to connect. The
 * on* methods, fed by the Bluetooth layer, then move connStatus to connected or disconnected and
 * report to the callback registered for that address. connStatus, currentDevice and connCallbacks
 * are shared by every method. Each disconnect path reads the device name before clearing
 * currentDevice.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.norbenex.bluetooth.model.BleBluetoothDevice;

import java.util.Hashtable;
import java.util.Map;

public class BleConnector {
    /**
     * Values of connStatus. Disconnected (0) is the start state. Connecting (2) lasts from
     * requestConnect until service discovery or failure. Connected (1) is set only after services
     * are discovered.
     */
    public static final int CONN_STATUS_CONNECTED = 1;
    public static final int CONN_STATUS_DISCONNECT = 0;
    public static final int CONN_STATUS_CONNECTING = 2;
    private final static String TAG = BleConnector.class.getSimpleName();
    /**
     * Created on the first connect request and keyed by device address. Hashtable rejects null
     * values, so passing a null callback to requestConnect throws.
     */
    private Map<String, ConnectCallback> connCallbacks;
    private BleBluetoothDevice currentDevice;
    //模块封装
    private GattBridge connectionHelper;
    private int connStatus = CONN_STATUS_DISCONNECT;

    /**
     * The holder is initialised on the first getInstance call, so the JVM creates the instance
     * lazily and only once.
     */
    static class ConnectorHolder {
        private static BleConnector INSTANCE = new BleConnector();
    }

    private BleConnector() {
        connectionHelper = new DefaultGattBridge();
    }

    public static BleConnector getInstance() {
        return ConnectorHolder.INSTANCE;
    }

    /**
     * Disconnects if a link is connected or connecting, then forgets the device and drops every
     * callback without notifying it.
     */
    public void release() {
        AppLogger.logDebugMessage(TAG, "destroy");
        if (connStatus != CONN_STATUS_DISCONNECT) {
            disconnectCurrent();
        }
        connStatus = CONN_STATUS_DISCONNECT;
        currentDevice = null;
        if (connCallbacks != null) {
            connCallbacks.clear();
        }
    }

    public String getCurrentAddress() {
        // Returns null unless the status is connected, so an address appears only after service
        // discovery.
        return (isConnected()) ? (currentDevice != null ? currentDevice.getAddress() : null) : null;
    }

    public boolean isConnected() {
        return this.connStatus == CONN_STATUS_CONNECTED;
    }

    /**
     * Returns -1 when there is no current device; BleManager then skips building request managers.
     */
    protected int getDeviceType() {
        return (currentDevice != null) ? currentDevice.getDeviceType() : -1;
    }

    public void putFirmwareVersion(int firmWareVer) {
        if ((currentDevice != null) && (currentDevice.getFirmwareVersion() != firmWareVer)) {
            AppLogger.logDebugMessage(TAG, "putFirmware ver :" + firmWareVer);
            currentDevice.setFirmwareVersion(firmWareVer);
        }
    }

    protected boolean isIdle() {
        return connStatus == CONN_STATUS_DISCONNECT;
    }

    /****
     * 请求连接
     */
    public boolean requestConnect(BleBluetoothDevice deviceInfo, ConnectCallback callback) {
        AppLogger.logErrorMessage(TAG, "requestConnect:" + deviceInfo.getAddress() + " curConnStatus:" + this.connStatus);
        // Returns true without starting anything when a link is active or pending, or when the
        // address is empty. A null deviceInfo already throws in the log call above.
        if ((this.connStatus != CONN_STATUS_DISCONNECT) || TextUtils.isEmpty(deviceInfo.getAddress())) {
            return true;
        }
        if (connCallbacks == null) {
            //初始化回调接口
            connCallbacks = new Hashtable<String, ConnectCallback>();
        }
        connCallbacks.put(deviceInfo.getAddress(), callback);
        connStatus = CONN_STATUS_CONNECTING;
        currentDevice = deviceInfo.clone();
        // The bridge's result is returned unchanged. BleManager treats false as a failed start and
        // routes it to onConnectFailed.
        return connectionHelper.connect(deviceInfo.getAddress());
    }


    /**
     * 断开当前设备连接
     */
    public void disconnectCurrent() {
        // The status is set first, so a later onDeviceDisconnected returns early and the callback
        // gets no onDisconnected; the callbacks stay registered.
        connStatus = CONN_STATUS_DISCONNECT;
        if ((currentDevice == null) || TextUtils.isEmpty(currentDevice.getAddress())) {
            return;
        }
        String address = currentDevice.getAddress();
        currentDevice = null;
        connectionHelper.disconnect(address);
    }

    /**
     * 断开当前设备连接
     */
    public void closeConnection() {
        // Unlike disconnectCurrent, this skips the empty-address check, sends onDisconnected to
        // the device's callback and then clears all callbacks.
        connStatus = CONN_STATUS_DISCONNECT;
        if (currentDevice == null) {
            AppLogger.logDebugMessage(TAG, "current is disconnect");
            return;
        }
        String address = currentDevice.getAddress();
        String name = currentDevice.getSerialId();
        currentDevice = null;
        connectionHelper.disconnect(address);
        //通知当前回调
        if (connCallbacks != null) {
            notifyDisconnect(address, name);
            connCallbacks.clear();
        }
    }

    /**
     * 正在连接设备
     */
    public void onConnecting(String address) {

    }

    /**
     * 服务被发现
     */
    public void onServiceDiscovered(String address) {
        AppLogger.logDebugMessage(TAG, "serviceDiscovered");
        // The link counts as connected only here, not when the GATT link comes up. The callback
        // stays registered for the later disconnect notice.
        connStatus = CONN_STATUS_CONNECTED;
        if (this.currentDevice != null) {
            notifyConnectResult(address,
                    currentDevice.getSerialId(), true);
        } else {
            Log.d(TAG, " serviceDiscovered mCurConnectDevice is null");
            AppLogger.logEmptyValue(TAG, " serviceDiscovered mCurConnectDevice is null");
        }

    }

    /**
     * 连接失败
     */
    public void onConnectFailed(String address) {
        connStatus = CONN_STATUS_DISCONNECT;
        AppLogger.logDebugMessage(TAG, "on Connect Failed " + (currentDevice != null ? currentDevice.getAddress() : null) + " address:" + address);
        if (currentDevice != null) {
            // A failure for another address is ignored, although the status has already been set
            // to disconnected above.
            if ((TextUtils.equals(currentDevice.getAddress(), address))) {
                String name = currentDevice.getSerialId();
                currentDevice = null;
                notifyConnectResult(address, name, false);
            }
        }
    }

    public void onDeviceDisconnected(String address) {
        AppLogger.logDebugMessage(TAG, "deviceDisconnect ,current conn status " + connStatus);
        // Only a connected link produces onDisconnected. A drop while connecting, or after
        // disconnectCurrent, returns here.
        if (connStatus == CONN_STATUS_CONNECTED) {
            AppLogger.logErrorMessage(TAG, "...onDeviceDisconnect...");
        } else {
            return;
        }
        connStatus = CONN_STATUS_DISCONNECT;
        if (currentDevice != null) {
            String name = currentDevice.getSerialId();
            currentDevice = null;
            notifyDisconnect(address, name);
        } else {
            AppLogger.logDebugMessage(TAG, "mCurConnectDevice is null");
        }
    }


    private void notifyConnectResult(String address, String name,
                                     boolean result) {
        if (connCallbacks != null) {
            // Uses get rather than remove, so the callback stays registered after both success and
            // failure.
            ConnectCallback connCallback = connCallbacks.get(address);
            if (connCallback != null) {
                if (result) {
                    connCallback.onConnected(name);
                } else {
                    connCallback.onConnectFailed(name);
                }
            } else {
                AppLogger.logDebugMessage(TAG, "onConnect result "
                        + result + " but connCallback is null");
            }
        } else {
            AppLogger.logDebugMessage(TAG, "onConnect result "
                    + result + " but connCallbacks is null");
        }
    }

    private void notifyDisconnect(String address, String name) {
        if (connCallbacks != null) {
            // Removes the callback, so each registration yields at most one disconnect notice.
            ConnectCallback connCallback = connCallbacks.remove(address);
            if (connCallback != null) {
                connCallback.onDisconnected(name);
            } else {
                AppLogger.logDebugMessage(TAG, "mConnCallback is null");
            }
        } else {
            AppLogger.logDebugMessage(TAG, "mConnCallbacks is null");
        }
    }

    public interface ConnectCallback {
        void onConnected(String deviceName);

        void onConnectFailed(String deviceName);

        void onDisconnected(String deviceName);
    }
}
