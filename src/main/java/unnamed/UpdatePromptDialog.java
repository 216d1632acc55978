/*
 * Prompt dialog built from resources looked up by name through ResourceUtil, with a title, a
 * right-hand title, a tips line, content text and two buttons. The views are found in the
 * constructor, so the setters can be used right after construction, before show. Both buttons
 * dismiss the dialog until a listener is set, and setting a null listener restores that default.
 * Back and outside touches cannot close the dialog, so one of the buttons has to.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 自定义dialog，界面布局基类
 * 
 * 
 */

public class UpdatePromptDialog extends Dialog {

    private static final String TAG = UpdatePromptDialog.class.getSimpleName();

    private TextView rightTitleView;

    private TextView tipsView;

    private TextView contentView;

    private TextView titleView;

    private Button positiveButton;

    private Button negativeButton;

    private LinearLayout buttonLayout;
 

    /**
     * Shared default listener for both buttons; it is built around this dialog, so clicking
     * dismisses it.
     */
    private View.OnClickListener dismissListener = new DismissClickListener(this);

    protected Context context;

    public UpdatePromptDialog(Context context) {
        super(context,
                ResourceUtil.getStyleId(context, "EbpayPromptDialog"));
        this.context = context;
        initViews();
    }

    private void initViews() {

        // requestWindowFeature must run before setContentView, because Android throws once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(ResourceUtil.getLayoutId(context,
                "wallet_base_update_layout_dialog_base"));

        // findViewById returns null when the layout lacks an id, which is why the setters below
        // check their view before using it.
        rightTitleView = (TextView) findViewById(ResourceUtil.getViewId(context,
                "dialog_right_title"));

        titleView = (TextView) findViewById(ResourceUtil.getViewId(context,
                "dialog_title"));
        tipsView = (TextView) findViewById(ResourceUtil.getViewId(context,
                "network_type_tips"));
        contentView = (TextView) findViewById(ResourceUtil.getViewId(context,
                "content_view"));

        positiveButton = (Button) findViewById(ResourceUtil.getViewId(context,
                "positive_btn"));
        negativeButton = (Button) findViewById(ResourceUtil.getViewId(context,
                "negative_btn"));

        buttonLayout = (LinearLayout) findViewById(ResourceUtil.getViewId(context,
                "dialog_button_layout"));

        positiveButton.setOnClickListener(dismissListener);
        negativeButton.setOnClickListener(dismissListener);

        // 点击外部不可取消
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.d(TAG, "dialog. onCreate. savedInstanceState = " + savedInstanceState);
        super.onCreate(savedInstanceState);
    }


    /**
     * Expects a View visibility value: VISIBLE, INVISIBLE or GONE.
     */
    public void setTipsVisibility(int id) {
        if (tipsView != null) {
            tipsView.setVisibility(id);
        }
    }

    /**
     * id is a string resource id passed to setText(int); a null listener falls back to dismissing
     * the dialog.
     */
    public void setNegativeButton(int id, android.view.View.OnClickListener listener) {
        if (negativeButton != null) {
            negativeButton.setText(id);
            negativeButton.setOnClickListener(listener != null ? listener : dismissListener);
        }
    }
    /**
     * Takes the content text itself, not a resource id.
     */
    public void setContent(String id) {
        contentView.setText(id);
    }


    public void setPositiveButton(String text,
            android.view.View.OnClickListener listener) {
        if (positiveButton != null) {
            // An empty or null text keeps the layout's current label, but the listener is still
            // replaced.
            if (!TextUtils.isEmpty(text)) {
                positiveButton.setText(text);
            }
            positiveButton.setOnClickListener(listener != null ? listener : dismissListener);
        }

    }

    public void setRightTitle(String text) {

        if (rightTitleView != null) {
            rightTitleView.setText(text);
        }
    }

    /**
     * A call with a String argument resolves to this overload instead of
     * Dialog.setTitle(CharSequence), so it sets the layout's title view, not the window title that
     * FEATURE_NO_TITLE hides.
     */
    public void setTitle(String text) {

        if (titleView != null) {
            titleView.setText(text);
        }
    }

    public void setTips(String str) {
        if (tipsView != null) {
            tipsView.setText(str);
        }
    }

 
}
