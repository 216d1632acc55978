package unnamed;

import android.location.Location;

import com.norbenex.sport.model.SportStatic;

/**
 * The recording engine the record services drive: {@link SportStatistics} under the names they
 * call it by.
 */
public class SportWorker extends SportStatistics {

    public SportWorker() {
        super();
    }

    /**
     * Continues from the given totals, or starts fresh when they are null.
     */
    public SportWorker(SportStatic sportStatic) {
        super(sportStatic);
    }

    public boolean start() {
        return beginStatic();
    }

    public boolean stop() {
        return endStatic();
    }

    public boolean isPaused() {
        return isStopped();
    }

    public void onLocation(Location location) {
        onLocationChanged(location);
    }

    public void addLocation(Location location) {
        onLocationChanged(location);
    }

    public void setListener(SportDataListener listener) {
        addListener(listener);
    }

    public void setValidSpeed(float validSpeed) {
        setMinSpeed(validSpeed);
    }

    public void setPauseSpeed(float speed) {
        setLowSpeedThreshold(speed);
    }

    public void setTrackDistance(float distance) {
        setMinDistance(distance);
    }

    public void setTrackValidSpeed(float speed) {
        setTrackMinSpeed(speed);
    }
}
