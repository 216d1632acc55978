package unnamed;

/**
 * The certification host: a step asks it to reload (the user's state changed), to show a message,
 * or to finish when certification is done.
 */
public interface RealNameListener {

  void reload();

  void showToast(String msg);

  void onFinishSuccess();
}
