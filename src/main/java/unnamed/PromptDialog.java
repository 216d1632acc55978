/*
 * Confirmation prompt built on ThemedDialog: onCreate creates a centered message TextView in code,
 * fills it with the exit-confirmation string and passes it to setContent. setMessage takes effect
 * only after onCreate, because the view does not exist before then.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class PromptDialog extends ThemedDialog {

    private TextView messageView;

    public PromptDialog(Context context) {
        super(context, ResourceUtil.getStyleId(context, "EbpayPromptDialog"));
    }

    public void setMessage(int msg) {
        LogUtil.d("PromptDialog", "setMessage. text view = " + messageView
                + ", msg id = " + msg);
        if (messageView != null) {
            messageView.setText(msg);
        }
    }
    
    public void setMessage(String msg) {
        LogUtil.d("PromptDialog", "setMessage. text view = " + messageView
                + ", msg = " + msg);
        if (messageView != null) {
            messageView.setText(msg);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        // Padding is 30dp left and right and 20dp top and bottom, read from dimension resources so
        // it scales with screen density.
        messageView.setPadding(context.getResources().getDimensionPixelSize(ResourceUtil.getDimenId(context, "ebpay_dimen_30dp")), context.getResources().getDimensionPixelSize(ResourceUtil.getDimenId(context, "ebpay_dimen_20dp")), context.getResources().getDimensionPixelSize(ResourceUtil.getDimenId(context, "ebpay_dimen_30dp")), context.getResources().getDimensionPixelSize(ResourceUtil.getDimenId(context, "ebpay_dimen_20dp")));
        // The single-argument setTextSize treats 15 as scaled pixels.
        messageView.setTextSize(15);
        messageView.setTextColor(context.getResources().getColor(ResourceUtil.getColorId(context, "ebpay_black")));
        // Default text, shown until setMessage replaces it.
        messageView.setText(ResourceUtil.getStringId(context, "ebpay_confirm_exit"));
        setContent(messageView);
    }
}
