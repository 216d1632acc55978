/*
 * Immutable set of values attached to every request, built with its Builder and installed through
 * BaseUseCase.setConfig. It holds the app key, auth type and access token, device id, client
 * version, hardware, and a listener for auth failures. The private constructor copies the
 * builder's fields, so later builder changes do not alter a built instance.
 */
package unnamed;

import android.text.TextUtils;

/**
 * 网络访问属性配置
 */
public final class UseCaseConfiguration {

  private String appKey;
  private String authType;
  private String accessToken;
  private String deviceId;
  private String clientVersion;
  private String hardware;
  private ErrorListener listener;

  public String getClientVersion() {
    return clientVersion;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public String getHardware() {
    return hardware;
  }

  public String getAppKey() {
    return appKey;
  }

  public String getAuthType() {
    return authType;
  }

  public String getAccessToken() {
    return accessToken;
  }

  public ErrorListener getListener() {
    return listener;
  }

  private UseCaseConfiguration(Builder builder) {
    appKey = builder.appKey;
    accessToken = builder.accessToken;
    authType = builder.authType;
    clientVersion = builder.clientVersion;
    deviceId = builder.deviceId;
    hardware = builder.hardware;
    listener = builder.listener;
  }

  /**
   * {@link BaseUseCase}下使用
   */
  public static class Builder {

    private String appKey;
    private String authType;
    private String accessToken;
    private String deviceId;
    private String clientVersion;
    private String hardware;
    private ErrorListener listener;

    /**
     * An empty key is logged as an error but still stored. No other setter checks its input, so
     * unset fields stay null.
     */
    public Builder setAppKey(String key) {
      if (TextUtils.isEmpty(key)) {
        AppLogger.logErrorMessage("UseCaseConfiguration", "appKey is empty");
      }
      this.appKey = key;
      return this;
    }

    public Builder setAuthType(String type) {
      this.authType = type;
      return this;
    }

    public Builder setAccessToken(String token) {
      this.accessToken = token;
      return this;
    }

    public Builder setListener(ErrorListener listener) {
      this.listener = listener;
      return this;
    }

    public Builder setDeviceId(String deviceId) {
      this.deviceId = deviceId;
      return this;
    }

    public Builder setClientVersion(String version) {
      this.clientVersion = version;
      return this;
    }

    public Builder setHardware(String hardware) {
      this.hardware = hardware;
      return this;
    }

    /**
     * Each call makes a new instance from the builder's current values, so one builder can produce
     * several configurations.
     */
    public UseCaseConfiguration build() {
      return new UseCaseConfiguration(this);
    }

  }

  /**
   * BaseUseCase calls this with the reply's sub code, 110101 or 110104, after the observer has
   * already received UserLogoutException.
   */
  public interface ErrorListener {

    void onAuthFailed(int subCode);
  }
}
