/*
 * Clickable text span that opens WebViewActivity, passing its URL and title as intent extras, and
 * draws its text in the "ebpay_text_link_nomal" color.
 */
package unnamed;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.baidu.paysdk.ui.BindBaseActivity;
import com.baidu.paysdk.ui.WebViewActivity;

public class LinkSpan extends ClickableSpan {

	final BindBaseActivity activity;
	final String jumpUrl;
	final String title;

	public LinkSpan(BindBaseActivity activity, String jumpUrl, String title) {
		this.activity = activity;
		this.jumpUrl = jumpUrl;
		this.title = title;
	}

	@Override
	public void onClick(View widget) {
		// The intent is built on the context from the activity's D(), but the activity itself
		// launches it.
		Intent localIntent = new Intent(this.activity.D(),
				WebViewActivity.class);
		localIntent.putExtra("jump_url", jumpUrl);
		localIntent.putExtra("webview_title_string", title);
		this.activity.startActivity(localIntent);
	}

	@Override
	public void updateDrawState(TextPaint paramTextPaint) {
		paramTextPaint.setColor(ResourceUtil.getColor(activity.D(),
				"ebpay_text_link_nomal"));
		// Because super.updateDrawState is not called, the default ClickableSpan link styling is
		// not applied, and the underline is switched off explicitly here.
		paramTextPaint.setUnderlineText(false);
	}

}
