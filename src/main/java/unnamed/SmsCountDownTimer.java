/*
 * Countdown for PwdPaySmsActivity's send-SMS button. While it runs, the button is disabled and
 * shows the resend text with the seconds left. At the end the button gets its get-code label back
 * and is enabled and clickable again.
 */
package unnamed;

import android.os.CountDownTimer;

import com.baidu.paysdk.ui.PwdPaySmsActivity;

public class SmsCountDownTimer extends CountDownTimer {
    final PwdPaySmsActivity activity;

    public SmsCountDownTimer(PwdPaySmsActivity activity, long millisInFuture, long countDownInterval) {
        // CountDownTimer posts onTick and onFinish on the looper of the thread that constructs it,
        // so these button updates need the timer built on the UI thread.
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        PwdPaySmsActivity.getSendSmsButton(this.activity).setText(ResourceUtil.getString(this.activity.getActivity(), "ebpay_get_sms_code"));
        PwdPaySmsActivity.getSendSmsButton(this.activity).setEnabled(true);
        PwdPaySmsActivity.getSendSmsButton(this.activity).setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        PwdPaySmsActivity.getSendSmsButton(this.activity).setEnabled(false);
        // Seconds are truncated by integer division: 59,500 ms left shows 59, and 999 ms shows 0.
        PwdPaySmsActivity.getSendSmsButton(this.activity).setText(String.format(ResourceUtil.getString(this.activity.getActivity(), "ebpay_resend"), new Object[]{Integer.valueOf((int) (millisUntilFinished / 1000L))}));
    }
}
