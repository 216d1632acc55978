/*
 * Receives the whole list once a track file has been read.
 */
package unnamed;

import com.norbenex.sport.model.TrackPoint;

import java.util.List;

public interface PointsCallback {
    void onPointsLoaded(List<TrackPoint> trackPoints);
}
