/*
 * Runnable whose run() only calls finishActivity on the password-check screen, so closing it can
 * be scheduled as a task.
 */
package unnamed;

import com.baidu.paysdk.ui.PwdCheckActivity;

// 结束页面
public class FinishActivityRunnable implements Runnable {
    final PwdCheckActivity activity;
    
    public FinishActivityRunnable(PwdCheckActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        activity.finishActivity();
    }
}
