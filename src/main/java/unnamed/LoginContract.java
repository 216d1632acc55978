package unnamed;

public interface LoginContract {
  /**
   * Adds login success and error message display to RideView.
   */
  interface LoginView extends RideView {
    void onLoginSuccess();
    void showErrorMessage(String s);

  }
}
