package com.norbenex.sharebike.push;

import android.content.Context;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import unnamed.PushManager;

/**
 * Receives the messages the push service delivers to this device and hands their text to
 * PushManager, which parses and dispatches them. Declared in the manifest.
 */
public class PushMessageReceiver extends MessageReceiver {

    @Override
    protected void onMessage(Context context, CPushMessage message) {
        PushManager.getInstance().processPushMessage(context, message.getContent());
    }
}
