package unnamed;

public interface TimerContract {
    /**
     * View whose timer is started and stopped by whoever drives it, and that shows a loading
     * indicator.
     */
    interface TimerView extends RideView {
        public void startTimer();
        public void stopTimer();
        public void showLoading(String message);
    }
}
