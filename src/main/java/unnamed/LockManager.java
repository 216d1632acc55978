/*
 * Singleton that drives locking and unlocking a bike. requestUnlock and requestLock call the
 * server through a lazily made LockApi, and connectDevice and connectWithKey talk to the lock over
 * Bluetooth through a BluetoothLockController. Results are posted on the default EventBus as
 * EventPreUnlock, EventLock, EventReadLockStatus or EventBTUnlock, or as the lock and unlock
 * messages MessageMapper builds. The lock field links the steps: requestUnlock creates it, the
 * unlock reply replaces it, the Bluetooth steps read its address, key and serial id, and failures
 * or destroy clear it.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.norbenex.sharebike.BikeApplication;
import com.norbenex.sharebike.domain.entry.LockResponse;
import com.norbenex.sharebike.domain.entry.RemoteResponse;
import com.norbenex.sharebike.domain.entry.ResponseHeader;
import com.norbenex.sharebike.domain.entry.UnlockResponse;
import com.norbenex.sharebike.metadata.AILock;
import com.norbenex.sharebike.metadata.UseBikeInfo;
import com.norbenex.sharebike.metadata.mapper.LockMapper;
import com.norbenex.sharebike.metadata.mapper.MessageMapper;
import com.norbenex.sharebike.metadata.message.EventBTUnlock;
import com.norbenex.sharebike.metadata.message.EventLock;
import com.norbenex.sharebike.metadata.message.EventPreUnlock;
import com.norbenex.sharebike.metadata.message.EventReadLockStatus;
import org.greenrobot.eventbus.EventBus;

/**
 * <p> 用处:开关车对应的后台接口封装和前台+后台接口的管理类
 */
public class LockManager {

  /**
   * Created on first use by getRequestHelper and dropped by destroy, so a request after destroy
   * builds a fresh LockApi.
   */
  private LockApi requestHelper;

  /**
   * One controller per Bluetooth operation. resetScanner replaces it before each one, and the
   * callbacks release it and set it to null when done.
   */
  private BluetoothLockController scanner;
  private LockManager() {}

  /**
   * The holder class loads only on the first call, and the JVM initialises it once even with
   * concurrent callers.
   */
  public static LockManager getInstance() {
    return InstanceHolder.instance;
  }

  static class InstanceHolder {

    private static LockManager instance = new LockManager();
  }

  /**
   * 保存单车信息
   */
  private AILock lock;

  /**
   * Null before the first requestUnlock and after an unlock failure or destroy.
   */
  public AILock getLock() {
    return lock;
  }

  /**
   * Entry point for pushed lock-state updates. Nothing is posted when the info or its lock is
   * missing, or when the status is neither 0 nor 1.
   */
  public void handleUseBikeInfo(UseBikeInfo bikeInfo) {
    this.sendLockEvent(bikeInfo);
  }

  private void sendLockEvent(UseBikeInfo useBikeInfo) {
    if (useBikeInfo != null) {
      Object event = this.buildLockMessage(useBikeInfo);
      if (event != null) {
        EventBus.getDefault().post(event);
      }
    }
  }

  /**
   * Status 0 yields a lock message and is logged; status 1 yields an unlock message. Any other
   * status gives null, which sendLockEvent then skips.
   */
  private Object buildLockMessage(UseBikeInfo useBikeInfo) {
    Object event = null;
    if (useBikeInfo != null && useBikeInfo.getLock() != null) {

      if (useBikeInfo.getLock().getStatus() == 0) {
        //锁车消息
        AppLogger.writeLog(useBikeInfo.getDataId(), "LockManager",
            "send lock event :" + useBikeInfo.toString());
        event = MessageMapper.transformLock(useBikeInfo);
      } else if (useBikeInfo.getLock().getStatus() == 1) {
        //开车消息
        event = MessageMapper.transformUnlock(useBikeInfo);
      }
    }
    return event;
  }

  /**
   * 开车相关函数，通过请求后台查询单车信息
   *
   */
  public void requestUnlock(String serialId) {
    // A fresh AILock holding only the serial id replaces any earlier one. The null check in
    // onUnlockResponse then passes, and later reports carry this serial id.
    this.lock = new AILock();
    this.lock.setSerialId(serialId);
    this.getRequestHelper().unlock(new UnlockSubscriber(), serialId);
  }

  /**
   * Ignored when lock is null, for example after destroy, and a null mapped lock counts as
   * failure. Otherwise a clone becomes the current lock. Status 0 posts a successful
   * EventPreUnlock, sending the bike-info event first if it has a data id. Any other status goes
   * to Bluetooth, or posts EventReadLockStatus with value -1 when Bluetooth is unsupported.
   */
  private void onUnlockResponse(UnlockResponse data) {
    if (null != this.lock) {
      AILock aiLock = LockMapper.transform(data.getLock());
      if (aiLock == null) {
        this.postUnlockFailed("request failed");
        return;
      }
      this.lock = aiLock.clone();
      if (aiLock.getStatus() == 0) {
        UseBikeInfo bleLock = LockMapper.transform(data);
        EventPreUnlock msg = new EventPreUnlock();
        msg.succeed = true;
        msg.aiLock = bleLock.getLock();
        if (!TextUtils.isEmpty(bleLock.getDataId())) {
          this.sendLockEvent(bleLock);
        }
        EventBus.getDefault().post(msg);
      } else {
        if (!BluetoothSupport.isSupported()) {
          this.postReadLockStatus(true, -1);
        } else {
          this.connectDevice();
        }
      }
    }
  }

  /**
   * Clearing lock makes the later Bluetooth and report steps that check it do nothing.
   */
  private void postUnlockFailed(String errorMessage) {
    this.lock = null;
    EventPreUnlock msg = new EventPreUnlock();
    msg.succeed = false;
    msg.errorMsg = errorMessage;
    EventBus.getDefault().post(msg);
  }

  /**
   * 锁车相关函数，通过请求后台
   *
   */
  public void requestLock(String serialId) {
    // Leaves the lock field untouched; LockSubscriber handles the reply.
    this.getRequestHelper().lock(new LockSubscriber(), serialId);
  }

  private void postLockFailed(String errorMessage) {
    EventLock msg = new EventLock();
    msg.succeed = false;
    msg.errorMsg = errorMessage;
    EventBus.getDefault().post(msg);
  }

  private void onLockResponse(LockResponse data) {
    UseBikeInfo bleLock = LockMapper.transform(data);

    // With no data id, nothing at all is posted for a successful lock reply.
    if (!TextUtils.isEmpty(bleLock.getDataId())) {
      this.sendLockEvent(bleLock);
    }
  }

  /**
   * Needs a current lock with an address; otherwise it posts an unlock failure and returns false.
   * On API 22 and below, ScanCompleteHandler in mode 1 calls lock once the scan finishes. Newer
   * versions call lock at once.
   */
  private boolean connectDevice() {
    boolean beginScan = true;
    if (null != this.lock && !TextUtils.isEmpty(this.lock.getAddress())) {
      final String address = this.lock.getAddress();
      this.resetScanner();

      // Android 5.1 及以下先扫描到设备再连接
      if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1){
        this.scanner.scanForAddress(address, new ScanCompleteHandler(address, 1));
      }
      else{

        this.scanner.lock(this.scanCallback, address);
      }
    } else {
      this.postUnlockFailed("error");
      beginScan = false;
    }
    return beginScan;
  }

  /**
   * On a read, the result code is posted with succeed true, the controller is released, and the
   * server is told only when the code is 0. A failed read posts succeed false with value -1.
   */
  private BluetoothLockController.LockStatusCallback scanCallback =
      new BluetoothLockController.LockStatusCallback() {
        @Override
        public void onLockStatus(int resultCode) {
          LockManager.this.postReadLockStatus(true, resultCode);
          LockManager.this.releaseScanner();
          LockManager.this.readLockStatus(resultCode);
        }

        @Override
        public void onLockFailed() {
          LockManager.this.postReadLockStatus(false, -1);
          LockManager.this.releaseScanner();
        }
      };

  /**
   * 开关车相关方法，通过前台蓝牙操作
   *
   */
  public boolean connectWithKey() {
    // Needs a current lock with both an address and a secret key; otherwise it posts a failed
    // EventBTUnlock and returns false. True only means the Bluetooth step was started. The literal
    // 22 is the same limit as LOLLIPOP_MR1, and mode 2 selects unlock after the scan.
    boolean result = false;
    if (null != this.lock && !TextUtils.isEmpty(this.lock.getAddress())
        && !TextUtils.isEmpty(this.lock.getSecretKey())) {
      final String address = this.lock.getAddress();
      final String key = this.lock.getSecretKey();

      this.resetScanner();
      if (Build.VERSION.SDK_INT <=22){
        this.scanner.scanForAddress(address, new ScanCompleteHandler(address, key, 2));
      }
      else{
        this.scanner.unlock(this.connectListener, address, key);
      }
      result = true;
    } else {
      this.postBtUnlock(false);
    }
    return result;
  }

  /**
   * Each outcome posts EventBTUnlock, releases the controller, then reports 1 for unlocked or 0
   * for failed to the server.
   */
  private BluetoothLockController.UnlockCallback connectListener =
      new BluetoothLockController.UnlockCallback() {
        @Override
        public void onUnlocked() {
          LockManager.this.postBtUnlock(true);
          LockManager.this.releaseScanner();
          LockManager.this.sendBtUnlockCommand(1);
        }

        @Override
        public void onUnlockFailed() {
          LockManager.this.postBtUnlock(false);
          LockManager.this.releaseScanner();
          LockManager.this.sendBtUnlockCommand(0);
        }
      };

  /**
   * Holds the Bluetooth command until the scan has finished; found devices are ignored. The
   * two-argument constructor leaves secretKey null, and the lock path does not use it.
   */
  class ScanCompleteHandler implements BluetoothLockController.ScanCallback {

    private int connectMode;
    private String address;
    private String secretKey;

    public ScanCompleteHandler(String address, String key, int connectMode) {
      this.address = address;
      this.secretKey = key;
      this.connectMode = connectMode;
    }

    public ScanCompleteHandler(String address, int connectMode) {
      this.address = address;
      this.connectMode = connectMode;
    }

    @Override
    public void onScanFound(String originalAddress) {}

    @Override
    public void onScanFinished() {
      AppLogger.logErrorMessage("LockManager", "onScanComplete");

      // 2 为开锁，其余为锁车
      if (this.connectMode == 2) {
        LockManager.this.scanner.unlock(LockManager.this.connectListener, this.address,
            this.secretKey);
      } else {
        LockManager.this.scanner.lock(LockManager.this.scanCallback, this.address);
      }
    }
  }

  public void stopScanning() {
    this.releaseScanner();
  }

  /**
   * The first argument becomes the event's succeed flag and the second its value, which is -1
   * whenever no result code was read.
   */
  private void postReadLockStatus(boolean isFailed, int errorCode) {
    EventReadLockStatus msg = new EventReadLockStatus();
    msg.succeed = isFailed;
    msg.value = errorCode;
    EventBus.getDefault().post(msg);
  }

  private void postBtUnlock(boolean status) {
    EventBTUnlock msg = new EventBTUnlock();
    msg.succeed = status;
    EventBus.getDefault().post(msg);
  }

  /**
   * Needs the current lock for its serial id and is skipped when lock is null.
   */
  private void sendBtUnlockCommand(int status) {
    if (null != this.lock) {
      this.getRequestHelper().reportBluetoothMatch(new BtUnlockSubscriber(),
          this.lock.getSerialId(), status);
    }
  }

  private void readLockStatus(int errorCode) {
    if (null != this.lock && errorCode == 0) {
      this.getRequestHelper().feedbackStatus(new LockStatusSubscriber(), this.lock.getSerialId());
    }
  }

  /**
   * Releasing the old controller first keeps at most one active.
   */
  private void resetScanner() {
    if (null != this.scanner) {
      this.scanner.release();
    }
    this.scanner = new BluetoothLockController();
  }

  private void releaseScanner() {
    if (null != this.scanner) {
      this.scanner.release();
    }
    this.scanner = null;
  }

  /**
   * Cancels the LockApi's subscription, releases the controller and clears state. The singleton
   * itself remains and can start again.
   */
  public void destroy() {
    if (null != this.requestHelper) {
      this.requestHelper.unsubscribe();
    }
    this.releaseScanner();
    this.requestHelper = null;
    this.lock = null;
  }

  private LockApi getRequestHelper() {
    if (null == this.requestHelper) {
      this.requestHelper = new LockApi(MainDataSourceProvider.getInstance(),
          BikeApplication.getInstance());
    }
    return this.requestHelper;
  }

  /**
   * Casts each item to RemoteResponse<UnlockResponse>. Success needs both returnCode and subCode
   * to be 0. Any other header, or a thrown error, ends in postUnlockFailed with text from
   * ErrorMessages.
   */
  final class UnlockSubscriber extends BaseSubscriber {

    private UnlockSubscriber() {}

    @Override
    public void onNext(Object data) {
      this.logResponse((RemoteResponse<UnlockResponse>) data);
    }

    @Override
    public void onCompleted() {
      AppLogger.logDebugMessage("LockManager", "UnLock onCompleted");
    }

    @Override
    public void onError(Throwable e) {
      AppLogger.logError("LockManager", e);
      LockManager.this.postUnlockFailed(ErrorMessages.describeThrowable(e));
    }

    public void logResponse(RemoteResponse<UnlockResponse> response) {
      ResponseHeader header = response.getHeader();
      AppLogger.logDebugMessage("LockManager",
          "UnLock onNext " + header.getReturnCode() + "," + header.getReturnMsg() + " subCode:"
              + header.getSubCode());

      if (header.getReturnCode() == 0 && header.getSubCode() == 0) {
        LockManager.this.onUnlockResponse(response.getData());
      } else {
        String errorMessage = ErrorMessages.describeResponseError(header);
        LockManager.this.postUnlockFailed(errorMessage);
      }
    }
  }

  /**
   * Same header rule as UnlockSubscriber, but failures post a failed EventLock and leave the lock
   * field alone.
   */
  final class LockSubscriber extends BaseSubscriber {

    private LockSubscriber() {}

    @Override
    public void onNext(Object data) {
      this.logResponse((RemoteResponse<LockResponse>) data);
    }

    @Override
    public void onCompleted() {
      AppLogger.logDebugMessage("LockManager", "Lock onCompleted");
    }

    @Override
    public void onError(Throwable e) {
      AppLogger.logError("LockManager", e);
      LockManager.this.postLockFailed(ErrorMessages.describeThrowable(e));
    }

    public void logResponse(RemoteResponse<LockResponse> response) {
      ResponseHeader header = response.getHeader();
      AppLogger.logDebugMessage("LockManager",
          "Lock onNext " + header.getReturnCode() + "," + header.getReturnMsg() + " subCode:"
              + header.getSubCode());

      if (header.getReturnCode() == 0 && header.getSubCode() == 0) {
        LockManager.this.onLockResponse(response.getData());
      } else {
        String errorMessage = ErrorMessages.describeResponseError(header);
        LockManager.this.postLockFailed(errorMessage);
      }
    }
  }

  /**
   * Only logs the report reply; errors are logged and post no event.
   */
  final class BtUnlockSubscriber extends BaseSubscriber {

    private BtUnlockSubscriber() {}

    @Override
    public void onNext(Object data) {
      this.logResponse((RemoteResponse) data);
    }

    @Override
    public void onCompleted() {
      AppLogger.logDebugMessage("LockManager", "BTUnlock onCompleted");
    }

    @Override
    public void onError(Throwable e) {
      AppLogger.logError("LockManager", e);
    }

    public void logResponse(RemoteResponse response) {
      ResponseHeader header = response.getHeader();
      AppLogger.logDebugMessage("LockManager",
          "BTUnlock onNext " + header.getReturnCode() + "," + header.getReturnMsg() + " subCode:"
              + header.getSubCode());
    }
  }

  /**
   * Only logs the status feedback reply; errors are logged and post no event.
   */
  final class LockStatusSubscriber extends BaseSubscriber {

    private LockStatusSubscriber() {}

    @Override
    public void onNext(Object data) {
      this.logResponse((RemoteResponse) data);
    }

    @Override
    public void onCompleted() {
      AppLogger.logDebugMessage("LockManager", "LockStatusSubscriber onCompleted");
    }

    @Override
    public void onError(Throwable e) {
      AppLogger.logError("LockManager", e);
    }

    public void logResponse(RemoteResponse response) {
      ResponseHeader header = response.getHeader();
      AppLogger.logDebugMessage("LockManager",
          "LockStatusSubscriber onNext " + header.getReturnCode() + ","
              + header.getReturnMsg() + " subCode:" + header.getSubCode());
    }
  }
}
