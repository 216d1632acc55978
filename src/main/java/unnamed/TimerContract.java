package unnamed;

public interface TimerContract {
    /**
     * View whose timer is started and stopped by whoever drives it.
     */
    interface TimerView extends RideView {
        public void startTimer();
        public void stopTimer();
    }
}
