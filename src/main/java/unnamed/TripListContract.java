package unnamed;

import com.norbenex.sharebike.metadata.TripInfo;

import java.util.Collection;

public interface TripListContract {
    /**
     * View that lists trips, shows a refresh indicator, a loading indicator and messages.
     */
    interface TripListView extends RideView {

        void showTrips(Collection<TripInfo> values);

        void setRefreshing(boolean refreshing);

        void showMessage(String message);

        void showLoading(String message);
    }
}
