package unnamed;

public interface ImageListContract {

  /**
   * Adds a list, given as an array of strings, and a loading indicator to RideView.
   */
  interface ImageListView extends RideView {

    void showDetails(String[] values);

    void showLoading(String msg);

  }

}
