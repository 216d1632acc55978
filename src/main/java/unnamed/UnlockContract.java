/*
 * Declares the view side of the unlock screen as a nested interface: the caller drives the keypad
 * password, billing countdown, Bluetooth unlock panel states, unlock result, security dialog and
 * closing through these calls.
 */
package unnamed;

public interface UnlockContract {

    /**
     * The unlock screen: keypad password, billing countdown and the Bluetooth unlock panel.
     */
    interface UnlockView extends RideView {

        void showLoading(String tip);

        void showPassword(String pwd);

        void showCountdown(int countdown);

        void showBillingCountdown();

        void showBtUnlockView();

        void showManualTip();

        void requestBluetoothEnable();

        void showBtUnlockLoading();

        void showBtUnlockReady();

        void hideBtUnlockLoading();

        void onUnlockResult(boolean lowPower);

        void showSecurityDialog(String msg);

        void closeScreen();
    }
}
