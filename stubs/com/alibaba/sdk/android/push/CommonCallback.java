// Stand-in for the Alibaba push SDK's CommonCallback (not the real SDK): how a push call answers.
package com.alibaba.sdk.android.push;

public interface CommonCallback {

    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
