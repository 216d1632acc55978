/*
 * Stand-in for ShareSDK's WeChat entry activity (not the real library). WeChat starts it with a
 * request; here the request comes in the starting intent: EXTRA_REQUEST is REQUEST_GET (WeChat asks
 * the app for a message) or REQUEST_SHOW (WeChat hands the app a message to show), and
 * EXTRA_EXT_INFO, if present, is the message's app extra information. The request goes to the
 * matching callback, then the activity closes.
 */
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

    public static final String EXTRA_REQUEST = "cn.sharesdk.wechat.request";
    public static final String EXTRA_EXT_INFO = "cn.sharesdk.wechat.ext_info";
    public static final String REQUEST_GET = "get";
    public static final String REQUEST_SHOW = "show";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String request = intent.getStringExtra(EXTRA_REQUEST);
        WXMediaMessage message = new WXMediaMessage();
        String extInfo = intent.getStringExtra(EXTRA_EXT_INFO);
        if (extInfo != null) {
            WXAppExtendObject object = new WXAppExtendObject();
            object.extInfo = extInfo;
            message.mediaObject = object;
        }
        if (REQUEST_GET.equals(request)) {
            onGetMessageFromWXReq(message);
        } else if (REQUEST_SHOW.equals(request)) {
            onShowMessageFromWXReq(message);
        }
        finish();
    }

    /** WeChat asks the app for a message; the app overrides this. */
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    /** WeChat hands the app a message to show; the app overrides this. */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
