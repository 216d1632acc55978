// Stand-in for the Alibaba push SDK's MessageReceiver (not the real SDK): the app subclasses it
// and declares the subclass in its manifest with an intent filter for ACTION_MESSAGE. The push
// stand-in (noonesdk.PushServiceFactory) delivers each message as a broadcast of that action,
// limited to the app's package, with the text in EXTRA_CONTENT; this receiver hands it to
// onMessage.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

public abstract class MessageReceiver extends BroadcastReceiver {

    public static final String ACTION_MESSAGE = "com.alibaba.sdk.android.push.RECEIVE_MESSAGE";
    public static final String EXTRA_CONTENT = "content";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && ACTION_MESSAGE.equals(intent.getAction())) {
            onMessage(context, new CPushMessage(intent.getStringExtra(EXTRA_CONTENT)));
        }
    }

    /** Called on the main thread for each message pushed to this device. */
    protected abstract void onMessage(Context context, CPushMessage message);
}
