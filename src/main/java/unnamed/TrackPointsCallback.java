/*
 * Callback that receives a list of track points.
 */
package unnamed;

import com.norbenex.sport.model.TrackPoint;

import java.util.List;

/**
 * 轨迹点加载回调
 */
public interface TrackPointsCallback {
	void onPointsLoaded(List<TrackPoint> pointList);
}
