// Stand-in for the Alibaba push SDK's CloudPushService (not the real SDK). The stand-in's
// implementation is made by noonesdk.PushServiceFactory.
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {

    /** 0 logs every step; a higher level logs only failures. */
    void setLogLevel(int level);

    /** Gives this device its push id and answers it through the callback. */
    void register(Context context, CommonCallback callback);

    /** Messages for this account are delivered to this device from now on. */
    void bindAccount(String account, CommonCallback callback);

    /** The id register gave, or null before that. */
    String getDeviceId();
}
