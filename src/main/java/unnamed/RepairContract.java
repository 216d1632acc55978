package unnamed;

import android.widget.ImageView;

public interface RepairContract {

    /**
     * The fault report screen: bike number, fault types, remark and an optional photo.
     */
    interface RepairView extends RideView {

        void showLockId(String lockId);

        void setTypes(String[] types);

        String getType();

        String getRemark();

        ImageView getImageView();

        void setImageLayoutVisibility(int visibility);

        void showLoading(String message);

        void onRepairSubmitted();
    }
}
