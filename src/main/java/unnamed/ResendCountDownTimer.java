/*
 * Countdown for the SMS resend button. Each tick writes ebpay_resend formatted with the whole
 * remaining seconds, and finishing restores ebpay_get_sms_code and re-enables the button.
 */
package unnamed;

import android.os.CountDownTimer;

import com.baidu.paysdk.ui.BindSmsActivity;

// 重新发送倒计时
public class ResendCountDownTimer extends CountDownTimer {
    final BindSmsActivity activity;
    
    public ResendCountDownTimer(BindSmsActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }
    
    @Override
    public void onFinish() {
        BindSmsActivity.getSendCodeButton(activity).setText(
                ResourceUtil.getString(activity, "ebpay_get_sms_code"));
        BindSmsActivity.getSendCodeButton(activity).setEnabled(true);
    }
    
    @Override
    public void onTick(long remain) {
        // Integer division truncates, e.g. remain 4999 ms shows 4 and 60000 ms shows 60.
        BindSmsActivity.getSendCodeButton(activity).setText(
                String.format(ResourceUtil.getString(activity.getContext(), "ebpay_resend"),
                        (int) (remain / 1000)));
    }
}
