/*
 * Shows an image with a tip line inside the base dialog. onCreate runs the base setup first, then
 * inflates the image layout and places it in the content area. setImage and setTip change nothing
 * until onCreate has found their views.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ImageDialog extends BaseDialog {

    private View imageLayout;
    private TextView tipView;
    private ImageView imageView;

    public ImageDialog(Context context) {
        super(context, ResourceUtil.getStyleId(context, "EbpayPromptDialog"));
    }

    public void setImage(int resid) {
        if (imageView != null) {
            imageView.setImageResource(resid);
        }
    }

    public void setTip(String tip) {
        if (tipView != null) {
            tipView.setText(tip);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (inflater == null) {
            inflater = LayoutInflater.from(getContext());
        }
        imageLayout = inflater.inflate(ResourceUtil.getLayoutId(getContext(), "ebpay_layout_dialog_image"), null);
        tipView = (TextView) imageLayout.findViewById(ResourceUtil.getViewId(getContext(), "dialog_image_tip"));
        imageView = (ImageView) imageLayout.findViewById(ResourceUtil.getViewId(getContext(), "dialog_image"));
        // Must follow super.onCreate, which creates the content container that setContent fills.
        setContent(imageLayout);
    }

}
