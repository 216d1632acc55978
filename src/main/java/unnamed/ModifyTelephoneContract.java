package unnamed;

public interface ModifyTelephoneContract {

  /**
   * One phone-change step: the number and code entered, the submit button label, and the two
   * outcomes (old number verified, number changed).
   */
  interface ModifyTelephoneView extends RideView {
    void onVerifyCodeChecked();

    String getTelephone();

    void setOkButtonText(String text);

    String getVerifyCode();

    void onTelephoneModified();
  }
}
