/*
 * Declares the user info form: gender, name, birthday, avatar URL and saving.
 */
package unnamed;

public interface UserInfoContract {
  interface UserInfoView extends RideView {

    void onSave();

    int getGender();

    String getName();

    String getBirthday();

    String getAvatarUrl();

  }
}
