/*
 * Declares the trip view: status messages, map and summary switching, loading, progress, finish,
 * and trip id and time.
 */
package unnamed;

public interface TripContract {

  interface TripView extends RideView {

    void showStatus(int type, String msg);

    void showMap();

    void showSummary();

    void hideLoading();

    void updateProgress(int ride, int pause);

    void onFinish();

    String getTripId();

    String getTripTime();
  }
}
