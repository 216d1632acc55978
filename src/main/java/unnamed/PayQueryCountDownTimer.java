/*
 * Countdown that drives repeated payment-status queries for the base payment screen. On every tick
 * and at finish it stores the remaining time on the activity. If no query is pending, it marks one
 * pending and sends the activity's shared query request. While the pending flag stays true, ticks
 * only log.
 */
package unnamed;

import android.os.CountDownTimer;

import com.baidu.paysdk.ui.PayBaseActivity;

// 查询倒计时
public class PayQueryCountDownTimer extends CountDownTimer {
    final PayBaseActivity activity;
    
    public PayQueryCountDownTimer(PayBaseActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }
    
    @Override
    public void onFinish() {
        // Zeroed before the pending check, so the remaining time resets even when no final query
        // goes out.
        PayBaseActivity.setRemainingMillis(activity, 0);
        
        if (PayBaseActivity.isQueryPending(activity)) {
            LogUtil.info("######. onFinish. query return = " + System.currentTimeMillis());
            return;
        }
        PayBaseActivity.setQueryPending(activity, true);
        
        PayBaseActivity.getQueryRequest(activity).attachActivity(activity);
        PayBaseActivity.getQueryRequest(activity).send();
        
        LogUtil.info("######. onTick. query = " + System.currentTimeMillis());
    }
    
    @Override
    public void onTick(long remain) {
        // Example: with a 10000 ms timer and a 2000 ms interval, a tick at 6000 stores 6000 and
        // queries only if the previous query is no longer pending.
        PayBaseActivity.setRemainingMillis(activity, remain);
        if (PayBaseActivity.isQueryPending(activity)) {
            LogUtil.info("######. onTick. query return = " + System.currentTimeMillis());
            return;
        } else {
            LogUtil.info("######. onTick. query = " + System.currentTimeMillis() + " , remain millis = " + remain);
            PayBaseActivity.setQueryPending(activity, true);
            
            PayBaseActivity.getQueryRequest(activity).attachActivity(activity);
            PayBaseActivity.getQueryRequest(activity).send();
        }
        
    }
}
