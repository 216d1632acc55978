/*
 * Blocking progress dialog with no title: onCreate inflates the loading layout and fills its
 * message view. The dialog ignores the back key and outside touches, so the caller has to dismiss
 * it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

public class LoadingDialog extends Dialog {

    private String message;
    private TextView messageView;
    private Context context = null;

    public LoadingDialog(Context context) {
        super(context, ResourceUtil.getStyleId(context, "EbpayPromptDialog"));
        this.context = context;
        LogUtil.d("LoadingDialog", "dialog. LoadingDialog.");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.d("LoadingDialog", "dialog. onCreate.");
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceUtil.getLayoutId(context, "wallet_base_layout_loading_dialog"));
        messageView = (TextView) findViewById(ResourceUtil.getViewId(context, "dialog_msg"));
        if (!TextUtils.isEmpty(this.message)) {
            messageView.setText(this.message);
        }
        // A non-empty ActivityNavigator.loadingMessage is applied after the local message, so it
        // wins when both are set.
        if (!TextUtils.isEmpty(ActivityNavigator.loadingMessage)) {
            messageView.setText(ActivityNavigator.loadingMessage);
        }
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
}
