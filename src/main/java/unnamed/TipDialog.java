/*
 * Base dialog whose content area holds the tip layout. onCreate runs the base setup, inflates the
 * tip layout with its own inflater, installs it with setContent and caches the content and spare
 * text views. tipLayout and contentView are protected for subclasses and are set only after this
 * onCreate.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class TipDialog extends BaseDialog {

    private LayoutInflater inflater2;
    private TextView spareView;
    protected View tipLayout;
    protected TextView contentView;

    public TipDialog(Context context) {
        super(context, ResourceUtil.getStyleId(context, "EbpayPromptDialog"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (inflater2 == null) {
            inflater2 = LayoutInflater.from(context);
        }
        tipLayout = inflater2.inflate(
                ResourceUtil.getLayoutId(context, "wallet_base_dialog_tip"), null);
        setContent(tipLayout);
        contentView = (TextView) tipLayout.findViewById(ResourceUtil.getViewId(context,
                "ebpay_dialog_content"));
        spareView = (TextView) tipLayout
                .findViewById(ResourceUtil.getViewId(context, "ebpay_dialog_spare1"));
    }
}
