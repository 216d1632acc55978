/*
 * Base for dialogs that share one no-title layout with a title text, a close button and a content
 * container. onCreate inflates that layout and caches the three views, and subclasses such as
 * ImageDialog and TipDialog then call setContent from their own onCreate, after super.onCreate, to
 * fill the container. Title and content can only change once onCreate has run.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BaseDialog extends Dialog {

    private LinearLayout contentLayout;
    private LinearLayout.LayoutParams contentParams;
    protected LayoutInflater inflater;
    private TextView titleView;

    protected Context context;

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Needs onCreate to have run, because contentLayout is assigned there. Any previous content is
     * removed first, so repeated calls replace the view instead of stacking views.
     */
    public void setContent(View content) {
        contentLayout.removeAllViews();
        contentLayout.addView(content, this.contentParams);
    }

    public void setTitleText(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceUtil.getLayoutId(context, "wallet_base_dialog_notitle"));
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        contentParams = new LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.gravity = Gravity.CENTER;
        contentLayout = (LinearLayout) findViewById(ResourceUtil.getViewId(context,
                "ebpay_dialog_content_layout"));
        titleView = (TextView) findViewById(ResourceUtil.getViewId(context, "ebpay_dialog_title"));
        findViewById(ResourceUtil.getViewId(context, "ebpay_dialog_title_close")).setOnClickListener(new DismissClickListener(this));

        // The back key dismisses the dialog, but touches outside it do not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }
}
