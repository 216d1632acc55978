/*
 * Clickable span that SmsErrorDialog places over the phone part of its tip text. A tap opens the
 * dialer prefilled with that part, and the span is drawn in a link color without underline.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class PhoneLinkSpan extends ClickableSpan {
    final SmsErrorDialog owner;
    /**
     * Holds the whole tip text, not only the number; onClick cuts the number out of it.
     */
    final String phone;

    PhoneLinkSpan(SmsErrorDialog owner, String phone) {
        this.owner = owner;
        this.phone = phone;
    }

    @Override
    public void onClick(View widget) {
        // Null or empty text does nothing. Otherwise the dial URI gets the characters from offset
        // 16 to the end, the same range that showPhoneLink marks; a 27-character text yields its
        // last 11. ACTION_DIAL only fills in the dialer and places no call.
        if (this.phone != null && this.phone.length() > 0) {
            this.owner.context.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + this.phone.substring(16, this.phone.length()))));
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ResourceUtil.getColor(this.owner.context, "ebpay_text_link_nomal"));
        ds.setUnderlineText(false);
    }
}
