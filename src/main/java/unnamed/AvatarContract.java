/*
 * Declares the avatar screen view: avatar list, photo picking, image view, upload URL, selection
 * index and a path.
 */
package unnamed;

import android.widget.ImageView;

public interface AvatarContract {

  interface AvatarView extends RideView {

    void showAvatars(String[] avatars);

    void onPickPhoto();

    ImageView getAvatarView();

    String getUploadUrl();

    void showAvatarUrl(String url);

    void setSelected(int position);

    String getPath();
  }
}
