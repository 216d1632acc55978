package unnamed;

/**
 * Lifecycle hooks named after Android's onStart, onStop and onDestroy.
 */
public interface ModifyTelephoneListener {

  void onStart();
  void onStop();
  void onDestroy();
}
