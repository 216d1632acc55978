/*
 * Tip dialog that sets its title and body from string resources and turns a spare text view into a
 * tappable phone link.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

public class SmsErrorDialog extends TipDialog {
    private TextView phoneView;

    public SmsErrorDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.phoneView = (TextView) this.tipLayout.findViewById(ResourceUtil.getViewId(this.context, "ebpay_dialog_spare1"));
        // The spare view is made visible because it carries the phone link.
        this.phoneView.setVisibility(View.VISIBLE);
        setTitleText(ResourceUtil.getString(this.context, "ebpay_get_sms_error"));
        this.contentView.setText(ResourceUtil.getString(this.context, "ebpay_operation_tip"));
        showPhoneLink(ResourceUtil.getString(this.context, "ebpay_operation_tip_baidu_service_phonenum"));
    }

    public void showPhoneLink(String phone) {
        // Both spans run from offset 16 to the end of the text, so text shorter than 16 characters
        // makes setSpan throw. With INCLUSIVE_INCLUSIVE, each span also grows over text inserted
        // at either edge.
        SpannableStringBuilder ssb = new SpannableStringBuilder(phone);
        // The phone number starts at offset 16 of the tip text
        ssb.setSpan(new ForegroundColorSpan(Color.BLUE), 16, phone.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The whole text goes to PhoneLinkSpan, which cuts out the same offset-16 range when it
        // dials.
        ssb.setSpan(new PhoneLinkSpan(this, phone), 16, phone.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        this.phoneView.setText(ssb);
        // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpan.
        this.phoneView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
