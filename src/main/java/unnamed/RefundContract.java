package unnamed;

public interface RefundContract {

  /**
   * Adds the refund form (pay way, account, account name, card number), a loading message and the
   * submitted result to RideView.
   */
  interface RefundView extends RideView {

    int getPayWay();

    String getAccount();

    String getAccountName();

    String getCardNo();

    void showLoading(String message);

    void onRefundSubmitted();
  }
}
