package unnamed;

import android.widget.ImageView;

public interface ProfileContract {

  /**
   * Adds name, phone, save action and two image views to RideView.
   */
  interface ProfileView extends RideView{

    String getName();

    String getPhone();

    void onSave();

    ImageView getAvatarView();

    ImageView getQrView();

  }
}
