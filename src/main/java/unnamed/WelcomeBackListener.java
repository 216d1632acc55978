/*
 * Back button for WelcomeActivity. It hides the soft keyboard using the input view's window token,
 * then runs the activity's back handling.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.baidu.paysdk.ui.WelcomeActivity;

public class WelcomeBackListener implements View.OnClickListener {
    final WelcomeActivity activity;

    public WelcomeBackListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(WelcomeActivity.getInputView(this.activity).getWindowToken(), 0);
        this.activity.onBackPressed();
    }
}
