package unnamed;

public interface ImageListContract {

  /**
   * Adds an image list, given as an array of strings, to RideView.
   */
  interface ImageListView extends RideView {

    void showImages(String[] images);

  }

}
