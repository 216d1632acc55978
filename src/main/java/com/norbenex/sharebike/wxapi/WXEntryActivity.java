/*
 * Receives WeChat requests through the ShareSDK handler activity. A request to get a message opens
 * this app's launch screen, and a request to show a message displays the extension info it carries
 * as a short toast.
 */
package com.norbenex.sharebike.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {

    /**
     * 处理微信发出的向第三方应用请求app message，在此函数中启动本应用
     *
     * @param req 微信请求的数据
     */
    @Override
    public void onGetMessageFromWXReq(WXMediaMessage req) {
        if (req != null) {
            Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
            startActivity(iLaunchMyself);
        }
    }

    /**
     * 处理微信向第三方应用发起的消息，显示其中的扩展信息
     *
     * @param req 微信请求的数据
     */
    @Override
    public void onShowMessageFromWXReq(WXMediaMessage req) {
        // The instanceof test already fails for null, so any other media type is ignored and no
        // toast is shown.
        if (req != null && req.mediaObject != null
                && (req.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) req.mediaObject;
            Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
        }
    }
}
