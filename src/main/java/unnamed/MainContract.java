package unnamed;

import com.norbenex.common.map.basemap.BaseAbstractMapView;
import com.norbenex.sharebike.metadata.TripInfo;

public interface MainContract {

  /**
   * Adds the home map screen's map, ride panel, dialogs and navigation to RideView. The loading
   * dialog is RideView's showToast slot; error text goes through showError.
   */
  interface MainView extends RideView {

    BaseAbstractMapView getMapView();

    void openScanner();

    void showOpenGpsDialog();

    void setCenterMarkerVisibility(int visibility);

    void showTempParkDialog();

    void showScanButton();

    void showCustomerButton();

    void startRefreshAnimation();

    void stopRefreshAnimation();

    void notifySportPause();

    void notifyTripEnd();

    void notifyCertificationRequested();

    void updateTopView(int rideState);

    void showRidingState(String bikeNo, boolean isTempParking);

    void openTempParking(String bikeNo, long tripId, boolean isTempParking);

    void updateTempParkingState(boolean isTempParking);

    void updateSportView(long tripTime, float speed, float consume, int estimateFee);

    void stopSport(TripInfo tripInfo, float remainningCash);

    void resetSport();

    void openCertification();

    void openRepair(String bikeNo);
  }
}
