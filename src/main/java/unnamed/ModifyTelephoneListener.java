package unnamed;

/**
 * The phone-change host: the steps ask it to show the old-number check, then the new-number
 * input, and tell it when the number has changed.
 */
public interface ModifyTelephoneListener {

  void showOldTelephoneVerify();
  void showNewTelephoneInput();
  void onTelephoneChanged();
}
