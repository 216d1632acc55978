/*
 * Declares the ride summary view: title, distance, rating input and sharing.
 */
package unnamed;

public interface SummaryContract {

  interface SummaryView extends RideView {
    void showTitle(String title);

    void showDistance(float distance);

    int getRating();

    void onShare();
  }
}
