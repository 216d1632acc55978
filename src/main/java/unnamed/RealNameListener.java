package unnamed;

/**
 * Progress and message hooks only, with no success or failure callback.
 */
public interface RealNameListener {

  void showProgress();

  void showMessage(String msg);

  void hideProgress();
}
