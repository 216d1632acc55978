package unnamed;

import rx.Subscriber;

/**
 * 网络请求结果的订阅者
 */
public abstract class BaseSubscriber extends Subscriber<Object> {
}
