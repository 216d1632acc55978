package unnamed;

public interface RideContract {
    /**
     * Ride statistics view; elapsed time and distance are read back as strings.
     */
    interface RideStatsView extends RideView {

        void showProgress(int time, int distance);

        String getElapsedTime();

        String getDistance();

        void reset();

        void pause();

        void resume();

        void finish();
    }
}
