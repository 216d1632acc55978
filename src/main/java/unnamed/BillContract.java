/*
 * Declares the bill list view on top of RideView: a search keyword, bills, errors, messages and
 * loading state.
 */
package unnamed;

import com.norbenex.sharebike.metadata.BillInfo;

import java.util.Collection;

public interface BillContract {

  interface BillView extends RideView {

    String getKeyword();

    void showBills(Collection<BillInfo> data);

    void showError(String message);

    void setLoading(boolean isLoading);

    void showLoading(String message);

    void showMessage(String message);

  }
}
