/*
 * Stand-in for ShareSDK's WeChat utilities (not the real library): an app message carrying extra
 * information for the app.
 */
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {

    public String extInfo;
}
