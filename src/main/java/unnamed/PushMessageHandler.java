/*
 * Singleton push listener that forwards server pushes. A lock-status push carrying both rent-car
 * and lock data is mapped by MessageMapper and handed to LockManager. A login push goes to
 * UserManager as a login conflict. Null pushes, and lock pushes missing either part, are dropped.
 */
package unnamed;

import com.norbenex.sharebike.data.model.PushMessageLockStatus;
import com.norbenex.sharebike.data.model.PushMessageLogin;
import com.norbenex.sharebike.metadata.mapper.MessageMapper;

/**
 * <p> 用处: 后台推送消息管理类
 */
public class PushMessageHandler implements PushMessageListener {
  private PushMessageHandler() {}

  public static PushMessageHandler getInstance() {
    return InstanceHolder.instance;
  }

  static class InstanceHolder {
    private static PushMessageHandler instance = new PushMessageHandler();
  }

  @Override
  public void onLockStatus(PushMessageLockStatus pushMessage) {
    if (null != pushMessage && pushMessage.getRentCar() != null
        && pushMessage.getLock() != null) {
      LockManager.getInstance().handleUseBikeInfo(MessageMapper.transform(pushMessage));
    }
  }

  @Override
  public void onLogin(PushMessageLogin pushMessage) {
    if (null != pushMessage) {
      UserManager.getInstance().onLoginConflict(MessageMapper.transform(pushMessage));
    }
  }
}
