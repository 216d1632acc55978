package unnamed;

import com.norbenex.sharebike.metadata.Customer;

import java.util.Collection;

public interface CustomerContract {

  /**
   * Adds a customer list display and a loading indicator to RideView.
   */
  interface CustomerView extends RideView {

    void showCustomers(Collection<Customer> customers);

    void showLoading(String msg);

  }
}
