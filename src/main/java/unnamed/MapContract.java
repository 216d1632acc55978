/*
 * Declares the riding map screen's view on top of RideView: messages, live location and speed,
 * trip and record display, button state and visibility, zoom and clearing, ride start and stop,
 * dialogs, navigation actions, and access to the underlying BaseAbstractMapView.
 */
package unnamed;

import com.norbenex.common.map.basemap.BaseAbstractMapView;
import com.norbenex.sharebike.metadata.TripInfo;

public interface MapContract {

  interface MapView extends RideView {

    void showMessage(String msg);

    void updateLocation(long time, float lat, float lng, int speed);

    void showTrip(TripInfo tripInfo, float balance);

    void showRecord(String userId, long totalDistance, boolean isGood);

    void setButtonEnabled(String type, boolean enabled);

    void setVisible(boolean visible);

    void setStatus(int status);

    void showStartButton();

    void showPauseButton();

    void showStopButton();

    void showEndButton();

    void setZoom(int zoom);

    void clearMap();

    void startRide();

    void stopRide();

    void showDialog();

    void onBack();

    void onLocate();

    void onPhoto();

    void onRefresh();

    BaseAbstractMapView getMapView();

  }


}
