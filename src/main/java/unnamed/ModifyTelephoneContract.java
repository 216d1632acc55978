package unnamed;

public interface ModifyTelephoneContract {

  /**
   * Adds phone input, verification code and countdown for changing phone.
   */
  interface ModifyTelephoneView extends RideView {
    void onRegisterSuccess();


    String getPhone();

    void setPhone(String newPhone);

    String getVerifyCode();

    void startCountdown();
  }
}
