/*
 * Logout handler for WebViewActivity. It empties the stored cookie, logs the account out, notifies
 * PayCallBackManager and closes the screen.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.baidu.paysdk.PayCallBackManager;
import com.baidu.paysdk.ui.WebViewActivity;
import com.baidu.wallet.base.datamodel.AccountManager;

public class WebViewLogoutListener implements View.OnClickListener {
    final WebViewActivity activity;

    public WebViewLogoutListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The "bduss_cookie" entry is overwritten with an empty string, not removed. commit writes
        // synchronously, so the entry is already empty before the logout and its notification run.
        SharedPreferences.Editor editor = this.activity.getSharedPreferences("cookie", Context.MODE_PRIVATE).edit();
        editor.putString("bduss_cookie", "");
        editor.commit();
        AccountManager.getInstance(this.activity).logout();
        PayCallBackManager.notifyLogout();
        this.activity.finish();
    }
}
