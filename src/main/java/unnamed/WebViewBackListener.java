/*
 * Hides the soft keyboard of the held WebViewActivity, then hands the click to its back-press
 * handling.
 */
package unnamed;

import android.view.View;

import com.baidu.paysdk.ui.WebViewActivity;

public class WebViewBackListener implements View.OnClickListener {
    WebViewActivity activity;

    @Override
    public void onClick(View v) {
        ActivityNavigator.hideSoftKeyboard(this.activity.getActivity());
        this.activity.onBackPressed();
    }
}
