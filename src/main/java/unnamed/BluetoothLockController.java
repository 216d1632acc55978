/*
 * Drives one Bluetooth lock operation at a time through the BleManager singleton: a scan that
 * waits for a given address, an unlock that writes a key, or a lock-status read. All paths share
 * the same fields: the caller's callback is kept in a map under a fixed tag, the operation type
 * and device are stored, and the connection callbacks dispatch on operationType once the link is
 * up. Each outcome removes its callback from the map before calling it, so each stored callback is
 * told at most once. Every unlock or status result ends in release(), which disconnects, clears
 * all maps, resets state and quits the background handler thread on which the scan timeout and
 * connection retries run.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.norbenex.bluetooth.model.BleBluetoothDevice;

import java.util.HashMap;
import java.util.Map;

/**
 * desc: Control for bluetooth lock manipulation, drop as incapable of handling multiple command simultaneous
 */

public class BluetoothLockController {
    private static final String TAG = "BluetoothLockController";
    /**
     * Key under which the unlock callback is stored, and also the prefix of the scan key built in
     * scanWithTimeout.
     */
    private static final String TAG_UNLOCK = "BluetoothLockController_unlock";
    private static final String TAG_LOCK = "BluetoothLockController_lock.status";
    /**
     * Equals TAG_UNLOCK + ".scan", the key scanWithTimeout stores under, so notifyScanResult finds
     * the stored callback; changing either string alone would make every scan result log "listener
     * is null".
     */
    private static final String TAG_SCAN = "BluetoothLockController_unlock.scan";
    /**
     * operationType holds TYPE_UNLOCK, TYPE_LOCK or -1 for no operation, and onConnected
     * dispatches on it.
     */
    private static final int TYPE_UNLOCK = 1;
    private static final int TYPE_LOCK = 2;
    /**
     * Set only by scanForAddress and cleared by resetState; while it is null, found devices are
     * ignored and a scan can end only by timeout.
     */
    private String targetAddress;
    private String unlockKey;
    /**
     * Kept so the delayed retries in onConnectFailed reconnect to the same device.
     */
    private BleBluetoothDevice device;
    private DeviceFoundListener foundListener;
    /**
     * Counts connect calls for the current operation; only resetState sets it back to 0.
     */
    private int connectAttempts ;  //连接的次数
    private HandlerThread handlerThread;
    private Handler handler;
    private int operationType = -1; //read or write
    private Map<String, UnlockCallback> unlockCallbacks = new HashMap<>();
    private Map<String, ScanCallback> scanCallbacks = new HashMap<>();
    private Map<String, LockStatusCallback> lockCallbacks = new HashMap<>();

    public BluetoothLockController() {
        // The thread is started before the Handler is built on its looper, so the scan timeout and
        // retry posts run on this thread and not on the caller's.
        handlerThread = new HandlerThread("bt_lock_thread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    //scan device with specified address
    public void scanForAddress(String address, ScanCallback callback) {
        targetAddress = address;
        scan(callback);
    }

    //scan device without specified address
    public void scan(final ScanCallback listener) {
        // Default scan window of 4000 ms.
        scanWithTimeout(listener, 4000);
    }


    public void scanWithTimeout(final ScanCallback listener, int timeout) {
        // Clears any earlier notify registration first, so only this scan's listener receives
        // found devices.
        stopScan();
        if (foundListener == null) {
            foundListener = new DeviceFoundListener();
        }
        // A second scan before the first ends overwrites the stored callback, so only the newest
        // listener learns the result.
        scanCallbacks.put(TAG_UNLOCK + ".scan", listener);
        BleManager.getInstance().registerNotify(2, foundListener);
        // Any pending timer is removed before posting, so an earlier scan's timeout cannot end
        // this one early.
        handler.removeCallbacks(scanTimeoutTask);
        handler.postDelayed(scanTimeoutTask, timeout);
    }

    //scan 超时的任务
    private Runnable scanTimeoutTask = new Runnable() {
        @Override
        public void run() {
            // Reports null, so the callback gets onScanFinished without onScanFound.
            stopScan();
            notifyScanResult((String) null);
        }
    };

    /**
     * notify result that we got
     *
     * @param targetAddress lock address that found
     */
    private void notifyScanResult(String targetAddress) {
        synchronized (scanCallbacks) {
            // remove rather than get: when both the timeout and a match fire, only the first
            // reports, and the second logs an error.
            ScanCallback scanCallback = scanCallbacks.remove(TAG_SCAN);
            if (scanCallback != null) {
                // A null or empty address skips onScanFound, but onScanFinished is called in both
                // cases.
                if (!TextUtils.isEmpty(targetAddress)) {
                    scanCallback.onScanFound(targetAddress);
                }
                scanCallback.onScanFinished();
            } else {
                AppLogger.logErrorMessage(TAG, "listener is null");
            }
        }
    }

    public void stopScan() {
        BleManager.getInstance().clearNotify();
    }


    //callback when lock has been found
    class DeviceFoundListener implements BleScanner.ScanListener {

        private DeviceFoundListener() {
        }

        @Override
        public void onDeviceFound(final BleBluetoothDevice device) {
            String targetAddress = device.getAddress();
            AppLogger.logDebugMessage(TAG, "onFoundDevice:" + targetAddress);
            if (BluetoothLockController.this.targetAddress != null
                    && TextUtils.equals(BluetoothLockController.this.targetAddress, targetAddress)
                    ) {
                stopScan();
                // The match path cancels the timeout before reporting, so the timeout does not
                // also report.
                handler.removeCallbacks(scanTimeoutTask);
                notifyScanResult(BluetoothLockController.this.targetAddress);
            }
        }
    }

    /**
     * read the lock status of the specified device
     *
     * @param callback callback
     * @param address  lock address
     */
    public void lock(LockStatusCallback callback, String address) {
        // A second lock call before the first finishes overwrites the stored callback, so only the
        // newest caller is told.
        lockCallbacks.put(TAG_LOCK, callback);
        device = createDevice(address);
        operationType = TYPE_LOCK;
        connectDevice(device);
    }


    /**
     * unlock the device with specified address && password
     *
     * @param callback listener
     * @param address  device address
     * @param unlockKey  passWord to unlock
     */
    public void unlock(UnlockCallback callback, String address, String unlockKey) {
        unlockCallbacks.put(TAG_UNLOCK, callback);
        device = createDevice(address);
        this.unlockKey = unlockKey;
        operationType = TYPE_UNLOCK;
        connectDevice(device);
    }

    private BleBluetoothDevice createDevice(String address) {
        // The address fills the first three constructor arguments, and 0 goes in the last.
        return new BleBluetoothDevice(address, address, address, 0);
    }

    private void connectDevice(BleBluetoothDevice device) {
        if (device != null) { //设备连接 ，改变连接状态
            connectAttempts++;
            BleManager.getInstance().connect(device, bleCallback);
        }
    }

    private BleConnectionListener bleCallback = new BleConnectionListener();

    class BleConnectionListener implements BleConnector.ConnectCallback {

        private BleConnectionListener() {
        }

        /**
         * connectAttempts rises before each connect call: the first try makes it 1, a failure
         * retries (2), another retries (3), and then 3 > 2 ends with a failure report, so three
         * attempts in all, the retries posted 500 ms apart on the handler thread.
         */
        @Override
        public void onConnectFailed(String address) {
            //失败后最多重试两次，之后直接返回失败结果
            if (connectAttempts <= 2){
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        connectDevice(device);
                    }
                }, 500);
            }else{
                AppLogger.logDebugMessage(TAG, "AILock connect failed");
                if (operationType == TYPE_LOCK) {
                    finishLock(-1, false);
                } else {
                    finishUnlock(false);
                }
            }
        }

        @Override
        public void onDisconnected(String address) {
            AppLogger.logDebugMessage(TAG, "AILock onDisConnect");
            // If this fires after a finish, release has already emptied the maps, so nothing more
            // is reported and release simply runs again.
            if (operationType == TYPE_LOCK) {
                finishLock(-1, false);
            } else {
                finishUnlock(false);
            }
        }

        /**
         * 连接成功后调用
         *
         * @param address
         */
        @Override
        public void onConnected(String address) {
            // With operationType still -1, the connection is ended through finishUnlock(false),
            // which also releases everything.
            if (operationType == TYPE_UNLOCK) {
                writeUnlockCommand();
            } else if (operationType == TYPE_LOCK) {
                writeLockCommand();
            } else {  //默认断开连接，且释放资源
                finishUnlock(false);
            }
        }
    }

    private void writeUnlockCommand() {
        BleManager.getInstance().unlock(1, unlockKey, connectListener);
    }


    private void writeLockCommand() {
        BleManager.getInstance().sendCommand(lockDataListener);
    }

    /**
     * 解锁成功或失败回调
     */
    private WriteCallback connectListener = new WriteCallback() {
        @Override
        public void onWriteComplete(int status, int data) {
            // Success needs status 0 and data 1 together; status 0 with any other data counts as a
            // failure.
            if (status == 0 && data == 1) {
                finishUnlock(true);
            } else {
                finishUnlock(false);
            }
        }
    };

    /**
     * 看锁操作是否成功
     */
    private ReadCallback lockDataListener = new ReadCallback() {
        @Override
        public void onReadComplete(int status, int data) {
            // On success data becomes the value given to onLockStatus; on failure finishLock only
            // calls onLockFailed, so data is dropped.
            if (status == 0) {
                finishLock(data , true);
            } else {
                finishLock(data , false);
            }
        }
    };


    /**
     * 解锁成功或失败
     *
     * @param success
     */
    private void finishUnlock(boolean success) {

        // release runs even when no unlock callback is waiting, so every finish tears the
        // connection and thread down.
        if (unlockCallbacks != null && !unlockCallbacks.isEmpty()) {
            UnlockCallback unLockCallback = unlockCallbacks.remove(TAG_UNLOCK);
            if (unLockCallback != null) {
                if (success) {
                    unLockCallback.onUnlocked();
                } else {
                    unLockCallback.onUnlockFailed();
                }
            }
        }
        release();
    }

     // 读取锁状态成功或失败
    private void finishLock(int status , boolean success) {
        // The -1 passed by connection failures never reaches onLockStatus, because those calls
        // also pass false.
        if (lockCallbacks != null && !lockCallbacks.isEmpty()) {
            LockStatusCallback lockCallback = lockCallbacks.remove(TAG_LOCK);
            if (lockCallback != null) {
                if (success) {
                    lockCallback.onLockStatus(status);
                } else {
                    lockCallback.onLockFailed();
                }
            }
        }
        release();
    }


    private void resetState() {
        // Zeroing the counter gives the next operation its full retry budget.
        connectAttempts = 0;
        operationType = -1;
        device = null;
        targetAddress = null;
    }

    /**
     * 释放资源
     */
    public void release() {
        // The maps are cleared before disconnecting, so any callback raised by the disconnect
        // finds nothing to report; pending timeout and retry posts are then dropped from the
        // handler.
        unlockCallbacks.clear();
        scanCallbacks.clear();
        lockCallbacks.clear();
        BleManager.getInstance().disconnect();
        stopScan();
        resetState();
        if (handlerThread != null) {
            handlerThread.quit();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public interface ScanCallback {
        void onScanFound(String address);

        void onScanFinished();
    }

    public interface UnlockCallback {
        void onUnlocked();

        void onUnlockFailed();
    }


    public interface LockStatusCallback {
        void onLockFailed(); //lock status could not be read

        /**
         * Receives the raw data value from a successful status read.
         */
        void onLockStatus(int status);
    }
}
