package unnamed;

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
        ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(WelcomeActivity.getInputView(this.activity).getWindowToken(), 0);
        this.activity.onBackPressed();
    }
}
