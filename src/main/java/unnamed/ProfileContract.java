package unnamed;

import android.widget.ImageView;

public interface ProfileContract {

  /**
   * Binding a phone after a third-party login: phone and code, the bind outcome, the avatar and
   * login-type images and a loading indicator, on top of RideView.
   */
  interface ProfileView extends RideView{

    String getPhone();

    String getCode();

    void onBindSuccess();

    ImageView getIconImage();

    ImageView getLoginTypeImage();

    void showLoading(String msg);

  }
}
