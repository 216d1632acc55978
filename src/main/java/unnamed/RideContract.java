package unnamed;

public interface RideContract {
    /**
     * Phone number and verification code input: the code button, its countdown, and whether both
     * fields are filled.
     */
    interface RideStatsView extends RideView {

        /**
         * status 1 means the countdown is running and seconds is the time left.
         */
        void updateCountDown(int seconds, int status);

        String getTelephone();

        String getVerifyCode();

        void disableVerifyCodeButton();

        void enableVerifyCodeButton();

        void onInputValid();

        void onInputInvalid();
    }
}
