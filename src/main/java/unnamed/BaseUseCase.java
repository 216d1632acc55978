/*
 * Runs each network request of a use case as an RxJava Observable. createObservable checks
 * connectivity, builds a RequestMsg from the NetRequestMsg and the static UseCaseConfiguration,
 * sends it with ApiConnection, and turns the reply into a RemoteResponse whose body fastjson
 * parses into the given class. The execute methods run that work on the shared
 * ThreadPoolTaskExecutor and deliver results on the provider's scheduler. setConfig must be called
 * before any request.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.norbenex.sharebike.data.model.RequestMsg;
import com.norbenex.sharebike.data.model.ResponseMsg;
import com.norbenex.sharebike.domain.entry.NetRequestMsg;
import com.norbenex.sharebike.domain.entry.RemoteResponse;
import com.norbenex.sharebike.domain.entry.ResponseHeader;
import com.norbenex.sharebike.domain.exception.NetWorkConnectionException;
import com.norbenex.sharebike.domain.exception.ParamsConvertException;
import com.norbenex.sharebike.domain.exception.UserLogoutException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.concurrent.TimeUnit;
import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

/**
 * 所有UseCase需要继承至此
 */
public abstract class BaseUseCase {

  private DataSourceProvider schedulerProvider;

  /**
   * Static, so one configuration serves every use case instance. While it is null, buildRequestMsg
   * throws ParamsConvertException, which reaches the observer as onError.
   */
  private static UseCaseConfiguration sConfig;
  /**
   * Starts empty so unsubscribe works before any request. Each execute call overwrites it, so only
   * the most recent request can be cancelled.
   */
  protected Subscription subscription = Subscriptions.empty();
  private Context context;

  protected BaseUseCase(DataSourceProvider schedulerProvider, Context context) {
    this.schedulerProvider = schedulerProvider;
    this.context = context;
  }

  public static void setConfig(UseCaseConfiguration cfg) {
    BaseUseCase.sConfig = cfg;
  }

  /**
   * The request runs on the thread pool while the observer's callbacks run on the scheduler from
   * the DataSourceProvider. clazz is the type the response body is parsed into.
   */
  protected <T> void execute(Observer useCaseSubscriber, NetRequestMsg requestMsg,
                             Class<T> clazz) {
    this.subscription =
            this.createObservable(requestMsg, clazz)
                    .subscribeOn(Schedulers.from(ThreadPoolTaskExecutor.getInstance()))
                    .observeOn(this.schedulerProvider.getDataSource())
                    .subscribe(useCaseSubscriber);
  }

  /**
   * Same chain as execute, plus a timeout. If no item arrives within timeout milliseconds, the
   * observer receives onError with a TimeoutException instead of a response.
   */
  protected <T> void executeWithTimeout(Observer useCaseSubscriber,
                                        NetRequestMsg requestMsg, Class<T> clazz, long timeout) {
    this.subscription =
            this.createObservable(requestMsg, clazz)
                    .timeout(timeout, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.from(ThreadPoolTaskExecutor.getInstance()))
                    .observeOn(this.schedulerProvider.getDataSource())
                    .subscribe(useCaseSubscriber);
  }

  /**
   * Variant for an Observable the subclass builds itself. It gets the same thread pool and
   * delivery scheduler but none of the request handling in createObservable.
   */
  protected void execute(Observer useCaseSubscriber, Observable observable) {

    this.subscription =
        observable
            .subscribeOn(Schedulers.from(ThreadPoolTaskExecutor.getInstance()))
            .observeOn(this.schedulerProvider.getDataSource())
            .subscribe(useCaseSubscriber);
  }

  /**
   * 发起一个请求动作，所有的网络请求在此完成
   */
  protected <T> Observable<RemoteResponse> createObservable(final NetRequestMsg request,
                                                            final Class<T> clazz) {
    return Observable.create(new Observable.OnSubscribe<RemoteResponse>() {

      @Override
      public void call(Subscriber<? super RemoteResponse> subscriber) {
        // Without a network the request is never built or sent, and the observer gets
        // NetWorkConnectionException at once.
        if (NetworkUtils.isNetworkAvailable(context)) {

          RemoteResponse response = null;

          try {

            // buildRequestMsg runs inside the try, so a ParamsConvertException it throws is caught
            // below and passed on as onError.
            ResponseMsg respMsg = ApiConnection.create(buildRequestMsg(request)).execute();
            if (respMsg == null) {
              subscriber.onError(new NetWorkConnectionException());
              return;
            }

            // 这两个子码表示用户需要重新登录
            if (respMsg.getSubCode() == 110101 ||
                respMsg.getSubCode() == 110104) {
              // onError is emitted before the listener is told. The sub code is logged only when a
              // listener is set, and no response is emitted.
              subscriber.onError(new UserLogoutException());
              if (null != sConfig && null != sConfig.getListener()) {
                AppLogger.logErrorMessage("UseCase",
                    "request failed code:" + respMsg.getSubCode());
                sConfig.getListener().onAuthFailed(respMsg.getSubCode());
              }
              return;
            }

            response = new RemoteResponse();
            ResponseHeader respHeader = new ResponseHeader();
            respHeader.setReturnCode(respMsg.getReturnCode());
            respHeader.setReturnMsg(respMsg.getReturnMsg());
            respHeader.setSubCode(respMsg.getSubCode());
            respHeader.setSubMsg(respMsg.getSubMsg());
            response.setHeader(respHeader);

            // An empty or null body leaves data null, and the observer still receives the header.
            if (!TextUtils.isEmpty(respMsg.getRespData())) {
              response.setData(JSON.parseObject(respMsg.getRespData(), clazz));
            }
            subscriber.onNext(response);
            subscriber.onCompleted();
          } catch (MalformedURLException e) {
            e.printStackTrace();
            subscriber.onError(e);
          } catch (IOException e) {
            e.printStackTrace();
            subscriber.onError(e);
          } catch (ParamsConvertException exception) {
            exception.printStackTrace();
            subscriber.onError(exception);
          }
        } else {
          //网络不可用
          subscriber.onError(new NetWorkConnectionException());
        }
      }
    });

  }

  /**
   * 释放请求
   */
  public void unsubscribe() {
    if (this.subscription != null) {
      this.subscription.unsubscribe();
    }
  }

  /**
   * 构造参数
   */
  private RequestMsg buildRequestMsg(NetRequestMsg request) {
    RequestMsg msg = new RequestMsg();
    msg.setActionUrl(request.getActionUrl());
    // The setting sharebike.baseUrl points every request at another server (e.g. one on this machine).
    msg.setBaseUrl(System.getProperty("sharebike.baseUrl", request.getBaseUrl()));
    msg.setFiles(request.getFiles());

    if (null != request.getParamObject()) {

      try {

        // The map made from the param object replaces any params set directly on the request and
        // is also written back into request itself. Any conversion failure becomes
        // ParamsConvertException.
        request.setParams(ReflectionMapper.toMap(request.getParamObject()));
      } catch (Exception exception) {
        exception.printStackTrace();
        throw new ParamsConvertException(exception);
      }
    }

    msg.setParams(request.getParams());

    // Only method 2 is kept; any other value, for example 0 or 3, is sent as 1.
    if (request.getReqMethod() == 2) {
      msg.setReqMethod(2);
    } else {
      msg.setReqMethod(1);
    }

    // Only content type 1 is kept; any other value, such as 0 or 2, is sent as 2.
    if (request.getContentType() == 1) {
      msg.setReqContentType(1);
    } else {
      msg.setReqContentType(2);
    }

    // The config is checked after parameter conversion, so a conversion error is reported ahead of
    // a missing config.
    if (sConfig == null) {
      throw new ParamsConvertException("please set config");
    }

    msg.setAppKey(sConfig.getAppKey());
    // The value is authType, a space, then the token: type "T" and token "abc" give "T abc". A
    // null part appears as the text "null".
    msg.setAuthorization(sConfig.getAuthType() + " " + sConfig.getAccessToken());
    msg.setClientVersion(sConfig.getClientVersion());
    msg.setDeviceId(sConfig.getDeviceId());
    msg.setHardware(sConfig.getHardware());

    return msg;
  }
}
