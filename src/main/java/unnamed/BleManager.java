/*
 * Serves as the singleton that apps call to scan, connect, read and send unlock commands, and that
 * the Bluetooth layer calls back through its on* methods. Connection state lives in BleConnector.
 * When services are discovered, initManagers builds a ProtocolUuids for the device type plus fresh
 * ReadWriteRequest and DeviceInfoRequest objects wired to it. Read and write results are then
 * routed by UUID to one of those objects. Disconnect, adapter close and destroy tear the request
 * objects down through resetConnectionState.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;

import com.norbenex.bluetooth.model.BleBluetoothDevice;

public class BleManager {

    private final static String TAG = BleManager.class.getSimpleName();
    private AdapterCallback adapterCallback;
    private ReadWriteRequest serviceManager;
    private DeviceInfoRequest deviceInfoManager;
    private ProtocolUuids dataProcessor;
    /**
     * The scanner behind registerNotify, clearNotify and onNotify.
     */
    private BleScanner notifyManager = new BleScanner();
    private BleConnector connector;
    /**
     * 最后一次操作连接实例
     */
    private GattService lastRequest;
    private GattService currentRequest;
    /**
     * 是否初始化
     */
    private boolean initialized;

    /**
     * Sets up the receiver registry and provider singletons for the context. release undoes the
     * registry part and destroys this manager.
     */
    public void init(Context context) {
        BleReceiverRegistry.getInstance(context);
        BleManagerProvider.getInstance().init(context);
    }

    public void release() {
        BleReceiverRegistry receiverRegistry = BleReceiverRegistry.getExistingInstance();
        if (receiverRegistry != null) {
            receiverRegistry.unregister();
        }
        getInstance().destroy();

    }

    /**
     * 静态内部类单例模式
     */
    static class ManagerHolder {
        private static BleManager INSTANCE = new BleManager();
    }

    private BleManager() {
        connector = BleConnector.getInstance();
    }

    public static BleManager getInstance() {
        return ManagerHolder.INSTANCE;
    }

    /**
     * 初始化 connect reqs managers
     */
    private void initManagers() {
        // With -1 (no current device), only dataProcessor is replaced and the existing request
        // managers are kept.
        int deviceType = connector.getDeviceType();
        dataProcessor = new ProtocolUuids(deviceType);
        currentRequest = null;
        lastRequest = null;
        initialized = false;
        if (-1 != deviceType) {
            // Old managers are destroyed before being replaced, so each discovery starts with
            // fresh ones. Both new managers report to dataProcessor.
            if (serviceManager != null) {
                serviceManager.destroy();
            }
            serviceManager = new ReadWriteRequest();
            serviceManager.setCallback(dataProcessor);
            if (deviceInfoManager != null) {
                deviceInfoManager.destroy();
            }
            deviceInfoManager = new DeviceInfoRequest();
            deviceInfoManager.setCallback(dataProcessor);
        }
        AppLogger.logDebugMessage(TAG, "onBluetoothServiceDiscovered init manager over");
    }

    public void destroy() {
        AppLogger.logDebugMessage(TAG, "destroy");
        // Clears the callback and request managers first, then the connector disconnects and drops
        // its callbacks.
        resetAll();
        if (connector != null) {
            connector.release();
        }
    }

    /**
     * 重置所有实例
     */
    private void resetAll() {
        clearCallback();

        resetConnectionState();
    }

    /**
     * 清除当前连接的 connection
     */
    private void resetConnectionState() {
        initialized = false;
        currentRequest = null;
        lastRequest = null;
        if (serviceManager != null) {
            serviceManager.destroy();
        }
        if (deviceInfoManager != null) {
            deviceInfoManager.destroy();
        }
    }

    /**
     * 清空 所有的callback
     */
    private void clearCallback() {
        adapterCallback = null;
    }

    /**
     * 检查蓝牙是否可用
     */
    public boolean isBluetoothAvailable() {
        BleManager2 manager = BleManagerProvider.getInstance().getManager();
        // Reports the adapter as available when no manager exists yet.
        return manager == null || manager.isBluetoothEnabled();
    }

    public boolean isIdle() {
        return connector.isIdle();
    }

    /**
     * type is not used; only the listener is passed to the scanner.
     */
    public void registerNotify(int type, BleScanner.ScanListener listener) {
        notifyManager.start(listener);
    }

    public void clearNotify() {
        notifyManager.stop();
    }


    /**
     * 尝试连接
     */
    public void connect(BleBluetoothDevice device,
                        BleConnector.ConnectCallback callback) {
        AppLogger.logDebugMessage(TAG, "request connect device");
        // A null device or empty address is ignored. So is any call while the connector is
        // connecting or connected, and no callback is invoked in that case.
        if (null == device || TextUtils.isEmpty(device.getAddress())) {
            return;
        }
        if (isIdle()) {
            boolean status = connector.requestConnect(device, callback);
            // false means the bridge did not start. requestConnect has already stored the device,
            // so onConnectFailed matches its address and the caller's callback receives
            // onConnectFailed.
            if (!status) {
                onConnectFailed(device.getAddress());
            }
        }
    }

    /**
     * 断开已连接的设备
     */
    public void disconnect() {
        AppLogger.logDebugMessage(TAG, "request disconnect device");
        // Tears the request managers down before the connector disconnects. On this path the
        // connector sends no onDisconnected.
        resetAll();
        connector.disconnectCurrent();
    }


    /**
     * 发送读取命令
     */
    public void sendCommand(ReadCallback readCallback) {
        // Requires serviceManager from an earlier service discovery; otherwise this throws
        // NullPointerException.
        serviceManager.addReadCallback(readCallback);
    }

    /**
     * 组装并发送解锁命令
     */
    public void unlock(int type, String pwd, WriteCallback writeCallback) {
        //组包
        byte[] cmd = ByteUtils.buildCommand(type, pwd);
        AppLogger.logDebugMessage(TAG, "BT unlock type:" + type);
        // ByteUtils builds the packet from the type and password, and it is queued with its
        // callback on the read-write manager.
        serviceManager.addWriteCallback(cmd, writeCallback);
    }


    /**
     * 接口事件监听
     */

    public void onNotify(BluetoothDevice device, int rssi, byte[] scanRecord) {
        notifyManager.onFoundDevice(device, rssi, scanRecord);
    }

    public void onConnectStart(String address) {
        connector.onConnecting(address);
    }

    /**
     * 服务被发现
     */
    public void onServiceDiscovered(String address) {
        AppLogger.logDebugMessage(TAG, "onBluetoothServiceDiscovered");
        // Managers are built before the connector reports connected, so a callback that sends a
        // command from onConnected finds serviceManager ready.
        initManagers();
        if (serviceManager != null) {
            // currentRequest holds the service found for this address and is cleared whenever the
            // managers are reset.
            currentRequest = serviceManager.findService(address);
        }
        connector.onServiceDiscovered(address);
    }

    /**
     * 蓝牙断开连接
     */
    public void onBluetoothDisconnect(String address) {
        AppLogger.logDebugMessage(TAG, "onBluetoothDisconnect");
        // Clears local state before the connector sends onDisconnected to the callback.
        resetAll();
        connector.onDeviceDisconnected(address);
    }

    /**
     * 蓝牙连接失败
     */
    public void onConnectFailed(String address) {
        connector.onConnectFailed(address);
    }

    /**
     * 适配器关闭
     */
    public void onAdapterClosed() {
        boolean bluetoothAvailable = isBluetoothAvailable();
        AppLogger.logDebugMessage(TAG, "蓝牙是否可用:" + bluetoothAvailable);
        AppLogger.logEmptyValue(TAG, "蓝牙是否可用:" + bluetoothAvailable);
        AppLogger.logErrorMessage(TAG, "...onBluetoothAdapterClose...");
        AppLogger.logEmptyValue(TAG, "...onBluetoothAdapterClose...");
        // Unlike disconnect, this keeps adapterCallback. closeConnection notifies onDisconnected
        // and clears every connect callback.
        resetConnectionState();
        connector.closeConnection();
    }

    /**
     * 适配器开启
     */
    public void onAdapterOpened() {
        // Without a registered adapter callback, the event is only logged.
        if (adapterCallback == null) {
            AppLogger.logDebugMessage(TAG, "onBluetoothAdapterOpen IBluetoothAdapterCallback is null");
        } else {
            adapterCallback.onOpened();
        }
    }

    /**
     * 读取成功
     */
    public void onReadSuccess(String uuid, byte[] value) {
        // A successful read is reported with status 0.
        dispatchRead(uuid, value, true, 0);
    }

    /**
     * 读取失败
     */
    public void onReadFailed(String uuid, int status) {
        AppLogger.logDebugMessage(TAG, "bluetooth read failed characteristic :" + uuid + " reason: " + status);
        dispatchRead(uuid, null, false, status);
    }

    /**
     * 写成功
     */
    public void onWriteSuccess(String uuid, byte[] value) {
        dispatchWrite(uuid, true, 0, value);
    }

    /**
     * 写失败
     */
    public void onWriteFailed(String uuid, int status, byte[] value) {
        dispatchWrite(uuid, false, status, value);
    }

    /**
     * 接受通知成功
     */
    public void onNotifySuccess(String uuid, boolean enable) {
        dispatchNotify(uuid, true, 0, enable);
    }

    /**
     * 接受通知失败
     */
    public void onNotifyFailed(String uuid, int status, boolean enable) {
        dispatchNotify(uuid, false, status, enable);
    }

    /**
     * Routes by UUID. The read-write characteristic goes to serviceManager, the device-name
     * characteristic to deviceInfoManager, and anything else is logged and dropped. On success the
     * value is passed; on failure the status is passed. dataProcessor must already exist from a
     * service discovery.
     */
    private void dispatchRead(String uuid, byte[] value,
                              boolean success, int status) {
        if (dataProcessor.isEaeCharacteristic(uuid)) {  //判断是否为读写服务
            if (success) {
                serviceManager.readValue(uuid, value);
            } else {
                serviceManager.onReadResult(uuid, status);
            }
        } else if (dataProcessor.isDeviceNameCharacteristic(uuid, null)) {//判断是否为设备信息服务服务
            if (deviceInfoManager == null) {
                AppLogger.logErrorMessage(TAG, "on read  device info ,but " +
                        "mDeviceInfoManager is null");
            } else {
                if (success) {
                    deviceInfoManager.readValue(uuid, value);
                } else {
                    deviceInfoManager.onReadResult(uuid, status);
                }
            }
        } else {
            AppLogger.logDebugMessage(TAG, "no process read characteristic " + uuid);
        }
    }

    private void dispatchWrite(String uuid, boolean success,
                               int status, byte[] value) {
        if (dataProcessor.isEaeCharacteristic(uuid)) {
            if (success) {
                serviceManager.writeValue(uuid, value);
            } else {
                serviceManager.onWriteResult(uuid, status, value);
            }
        } else if (dataProcessor.isDeviceNameCharacteristic(uuid, value)) {
            if (deviceInfoManager == null) {
                AppLogger.logErrorMessage(TAG, "on read  device info ,but mDeviceInfoManager is null");
            } else {
                if (success) {
                    deviceInfoManager.writeValue(uuid, value);
                } else {
                    deviceInfoManager.onWriteResult(uuid, status, value);
                }
            }
        } else {
            AppLogger.logDebugMessage(TAG, "no process write characteristic " + uuid);
        }
    }

    /**
     * Notification results are only logged; success, status and enable are not acted on.
     */
    private void dispatchNotify(String uuid, boolean success,
                                int status, boolean enable) {
        AppLogger.logDebugMessage(TAG, "on process notification  characteristic :" + uuid);
    }


    /**********************************
     * 回调接口定义
     **********************************/
    public interface AdapterCallback {
        void onOpened();
    }


}
