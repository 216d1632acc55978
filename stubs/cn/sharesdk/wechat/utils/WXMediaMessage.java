/*
 * Stand-in for ShareSDK's WeChat utilities (not the real library): a message WeChat sends to the
 * app.
 */
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {

    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
}
