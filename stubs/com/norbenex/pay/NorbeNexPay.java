/*
 * Stand-in for the maker's pay SDK (com.norbenex.pay.NorbeNexPay, not available), the app's gate to
 * the Alipay and WeChat pay channels. It is a billing stand-in: no channel is reachable from this
 * build, so every order is answered unpaid, through payFailed with a reason (bad order, channel
 * unavailable) and never through paySuccess. Only a test's own call, setPaidForTest(true), makes
 * it answer paid; it then reports the order paid to the backend stand-in
 * (GET <sharebike.baseUrl>/pay/notify?orderNumber=..&channel=..), so the server credits the
 * balance or deposit itself, and answers paySuccess only when the server accepted the notice.
 * Each request gets exactly one callback, on the main thread, unless destroy() came first.
 */
package com.norbenex.pay;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norbenex.pay.entry.PayParams;

import java.io.IOException;
import java.net.URLEncoder;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NorbeNexPay {

    private static final OkHttpClient HTTP = new OkHttpClient();

    /** The order is not payable: no number or no positive amount. */
    private static final int ERROR_INVALID_ORDER = 1;
    /** The pay channel is not available on this device. */
    private static final int ERROR_CHANNEL_UNAVAILABLE = 2;
    /** Paid in a test, but the server did not take the notice. */
    private static final int ERROR_NOTIFY_FAILED = 3;

    /** Package of the WeChat client, which WeChat pay needs. */
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private static final NorbeNexPay INSTANCE = new NorbeNexPay();

    private static String appId;
    private static String appKey;
    private static volatile boolean paidForTest;

    private Context context;
    private String wechatAppId;
    /** The callback still waiting for its answer; destroy() drops it. */
    private PayCallback pendingCallback;

    public interface PayCallback {
        void paySuccess();

        void payCancel();

        /** failReason is a code for logs; errMessage is shown to the user. */
        void payFailed(int errCode, String failReason, String errMessage);
    }

    private NorbeNexPay() {
    }

    /** Keeps the app's credentials for the pay service. */
    public static void initialization(String payAppId, String payAppKey) {
        appId = payAppId;
        appKey = payAppKey;
    }

    public static NorbeNexPay getInstance() {
        return INSTANCE;
    }

    /**
     * Test hook: with true, later orders are answered paid (after the backend stand-in took the
     * notice); false, the default, answers them unpaid again. Nothing in the app calls it; the
     * setting lasts until changed, so a test that sets it resets it.
     */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public synchronized void initWechatPay(Context context, String wxAppId) {
        this.context = context.getApplicationContext();
        this.wechatAppId = wxAppId;
    }

    /** True only when a WeChat client is installed on the device. */
    public synchronized boolean isWXPaySupported() {
        if (context == null || wechatAppId == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void reqAliPay(Context context, PayParams params, PayCallback callback) {
        request(context, params, callback, "Alipay", "ALIPAY_UNAVAILABLE",
                "Alipay is not available on this device.");
    }

    public void reqWXpay(Context context, PayParams params, PayCallback callback) {
        request(context, params, callback, "WeChat Pay", "WECHAT_UNAVAILABLE",
                "WeChat Pay is not available on this device.");
    }

    /** Drops the pending callback and the context; an answer still on its way is not delivered. */
    public synchronized void destroy() {
        pendingCallback = null;
        context = null;
    }

    private void request(Context context, final PayParams params, final PayCallback callback,
                         final String channel, String unavailableReason, String unavailableMessage) {
        synchronized (this) {
            this.context = context.getApplicationContext();
            pendingCallback = callback;
        }
        if (params == null || TextUtils.isEmpty(params.getBillNum()) || !(params.getBillTotalFee() > 0f)) {
            answerFailed(callback, ERROR_INVALID_ORDER, "INVALID_ORDER", "The order cannot be paid.");
            return;
        }
        if (!paidForTest) {
            answerFailed(callback, ERROR_CHANNEL_UNAVAILABLE, unavailableReason, unavailableMessage);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String error = notifyPaid(params.getBillNum(), channel);
                if (error == null) {
                    answer(callback, new Runnable() {
                        @Override
                        public void run() {
                            callback.paySuccess();
                        }
                    });
                } else {
                    answerFailed(callback, ERROR_NOTIFY_FAILED, "NOTIFY_FAILED", error);
                }
            }
        }, "NorbeNexPay").start();
    }

    /**
     * Tells the backend stand-in that the order is paid. Returns null when the server accepted
     * it, else the reason.
     */
    private static String notifyPaid(String orderNumber, String channel) {
        String baseUrl = System.getProperty("sharebike.baseUrl");
        if (TextUtils.isEmpty(baseUrl)) {
            return "No pay server is set (sharebike.baseUrl).";
        }
        try {
            String url = baseUrl.replaceAll("/+$", "") + "/pay/notify?orderNumber="
                    + URLEncoder.encode(orderNumber, "UTF-8") + "&channel=" + URLEncoder.encode(channel, "UTF-8");
            try (Response response = HTTP.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) {
                    return "The pay server answered HTTP " + response.code() + ".";
                }
                JSONObject envelope = JSON.parseObject(response.body().string());
                JSONObject head = envelope == null ? null : envelope.getJSONObject("head");
                if (head == null) {
                    return "The pay server gave no answer.";
                }
                if (head.getIntValue("returnCode") != 0 || head.getIntValue("subCode") != 0) {
                    String message = head.getString("subMsg");
                    return TextUtils.isEmpty(message) ? head.getString("returnMsg") : message;
                }
                return null;
            }
        } catch (IOException | RuntimeException e) {
            return "The pay server could not be reached: " + e.getMessage();
        }
    }


    private void answerFailed(final PayCallback callback, final int code, final String reason, final String message) {
        answer(callback, new Runnable() {
            @Override
            public void run() {
                callback.payFailed(code, reason, message);
            }
        });
    }

    /** Delivers on the main thread, once, and only while callback is still the pending one. */
    private void answer(final PayCallback callback, final Runnable delivery) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                synchronized (NorbeNexPay.this) {
                    if (pendingCallback != callback || callback == null) {
                        return;
                    }
                    pendingCallback = null;
                }
                delivery.run();
            }
        });
    }
}
