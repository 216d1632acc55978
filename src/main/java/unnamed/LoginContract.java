package unnamed;

public interface LoginContract {
  /**
   * The login screen: phone and code input, the code and login buttons, the code countdown and
   * the login outcome, on top of RideView.
   */
  interface LoginView extends RideView {
    String getPhoneNum();

    String getVerifyCode();

    void disableVerifyCodeBtn();

    void enableVerifyCodeBtn();

    void disableLoginBtn();

    void enableLoginBtn();

    /**
     * loginState is the login type (1 phone, 2 WeChat, 3 QQ); openId carries the platform avatar
     * URL for a third-party login.
     */
    void onLoginResult(int loginState, String openId);

    /**
     * countdownState 1 means the countdown is running and time is the seconds left.
     */
    void onCountdownTick(int time, int countdownState);

    void showLoading(String message);
  }
}
