// Stand-in for the Alibaba push SDK's CPushMessage (not the real SDK): one pushed message.
package com.alibaba.sdk.android.push.notification;

public class CPushMessage {

    private final String content;

    public CPushMessage(String content) {
        this.content = content;
    }

    /** The message text as the server sent it. */
    public String getContent() {
        return content;
    }
}
