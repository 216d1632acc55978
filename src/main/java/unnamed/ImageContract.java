/*
 * Declares a view that hands out its header ImageView.
 */
package unnamed;

import android.widget.ImageView;

public interface ImageContract {
    interface HeaderImageView extends RideView {
        ImageView getImageView();
    }
}
