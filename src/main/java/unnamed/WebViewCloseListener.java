/*
 * Close runs the same steps as WebViewBackListener: the keyboard is hidden, then onBackPressed is
 * called, rather than finishing the activity directly.
 */
package unnamed;

import android.view.View;

import com.baidu.paysdk.ui.WebViewActivity;

public class WebViewCloseListener implements View.OnClickListener {
    final WebViewActivity activity;

    public WebViewCloseListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.hideSoftKeyboard(this.activity.getActivity());
        this.activity.onBackPressed();
    }
}
