package unnamed;

public interface ModifyNickNameContract {

  /**
   * Nickname screen: shows the current nickname and learns when the new one is saved.
   */
  interface ModifyNickNameView extends RideView {

    void showNickName(String nickName);

    void onNickNameSaved();
  }
}
