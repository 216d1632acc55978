/*
 * Runnable that shows the soft keyboard for the stored view through the activity's
 * InputMethodManager with flags 0. This lets the request be posted and run once the view is ready.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.baidu.paysdk.ui.PwdBaseActivity;

// 显示软键盘
public class ShowKeyboardRunnable implements Runnable {
    final PwdBaseActivity activity;
    final View view;
    
    public ShowKeyboardRunnable(PwdBaseActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }
    
    @Override
    public void run() {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
    }
}
