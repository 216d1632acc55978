package unnamed;

public interface CashContract {

  /**
   * Adds the deposit amount, the chosen pay way and the pay result to RideView.
   */
  interface CashView extends RideView {

    void showCash(float cash);

    int getPayWay();

    void paySuccess();

    void payFailed(String errorMsg);
  }
}
