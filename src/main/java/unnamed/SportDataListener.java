/*
 * Callbacks through which a worker pushes new statistics and track points to a listener.
 */
package unnamed;

import com.norbenex.sport.model.SportStatic;
import com.norbenex.sport.model.TrackPoint;

public interface SportDataListener {
	void onSportStaticUpdate(SportStatic ss);
	void onTrackPointUpdate(TrackPoint tp);
}
