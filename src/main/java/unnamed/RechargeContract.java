package unnamed;

public interface RechargeContract {

  /**
   * Adds the amount list, the chosen amount and pay way, a loading message and the recharge
   * result to RideView.
   */
  interface RechargeView extends RideView {

    void setAmounts(String[] amounts);

    float getSelectedAmount();

    int getPayWay();

    void showLoading(String message);

    void onRechargeSucceeded(float amount);
  }
}
