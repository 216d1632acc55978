package unnamed;

public interface RealNameContract {

  /**
   * Real-name step: name and ID number input, the submit button, and the certification outcome.
   */
  interface RealNameView extends RideView {
    void notifyRealNameSuccess();

    String getRealName();

    void notifyRealNameStatus(String status);

    String getIdNumber();

    void enableOkButton();

    void disableOkButton();
  }
}
