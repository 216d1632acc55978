package unnamed;

public interface RealNameContract {

  /**
   * Adds phone, verification code, countdown and password error to RideView.
   */
  interface RealNameView extends RideView {
    void onResetSuccess();

    String getPhone();

    void setPhone(String newPhone);

    String getVerifyCode();

    void startCountdown();

    void showPasswordError();
  }
}
