// Stand-in for the Alibaba push SDK's PushServiceFactory (not the real SDK). Its push service
// gets the messages queued for the bound account from the backend stand-in
// (GET <sharebike.baseUrl>/push/pull?account=<account>, a JSON array of message texts; the call
// empties the queue) and delivers each as a broadcast to the app's MessageReceiver (action
// MessageReceiver.ACTION_MESSAGE, limited to the app's package).
//
// Hooks for the start and for tests:
//  - pullNow(): fetch and deliver now, on the calling thread; returns how many were delivered
//    (the broadcasts reach the receiver when the main looper runs).
//  - setPollInterval(ms): once an account is bound a background poll calls pullNow() every
//    interval (default 2000 ms); 0 stops it.
// With no sharebike.baseUrl set, or no account bound, there is nothing to fetch.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.MessageReceiver;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class PushServiceFactory {

    private static final OkHttpClient HTTP = new OkHttpClient();

    private static final String TAG = "PushStandIn";
    private static final Service SERVICE = new Service();

    private PushServiceFactory() {
    }

    public static void init(Context context) {
        SERVICE.attach(context);
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }

    /** Hook: fetches the bound account's pending messages now and delivers each; returns the count. */
    public static int pullNow() {
        return SERVICE.pull();
    }

    /** Hook: the background poll's interval in ms; 0 stops the poll. */
    public static void setPollInterval(long millis) {
        SERVICE.setPollInterval(millis);
    }

    private static final class Service implements CloudPushService {

        private Context context;
        private String deviceId;
        private String account;
        private volatile int logLevel = 1;
        private long pollInterval = 2000;
        private ScheduledExecutorService poller;
        private ScheduledFuture<?> pollTask;

        synchronized void attach(Context context) {
            if (context != null) {
                this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            }
        }

        @Override
        public synchronized void setLogLevel(int level) {
            logLevel = level;
        }

        @Override
        public void register(Context context, CommonCallback callback) {
            String id;
            synchronized (this) {
                attach(context);
                if (this.context == null) {
                    id = null;
                } else {
                    SharedPreferences prefs = this.context.getSharedPreferences("push_stand_in", Context.MODE_PRIVATE);
                    id = prefs.getString("deviceId", null);
                    if (id == null) {
                        id = UUID.randomUUID().toString().replace("-", "");
                        prefs.edit().putString("deviceId", id).apply();
                    }
                    deviceId = id;
                }
            }
            log("register: " + id);
            if (callback != null) {
                if (id != null) {
                    callback.onSuccess(id);
                } else {
                    callback.onFailed("NO_CONTEXT", "register needs a context");
                }
            }
        }

        @Override
        public void bindAccount(String account, CommonCallback callback) {
            boolean bound;
            synchronized (this) {
                bound = !TextUtils.isEmpty(account) && deviceId != null;
                if (bound) {
                    this.account = account;
                    schedulePoll();
                }
            }
            log("bindAccount " + account + ": " + bound);
            if (callback != null) {
                if (bound) {
                    callback.onSuccess(account);
                } else if (TextUtils.isEmpty(account)) {
                    callback.onFailed("EMPTY_ACCOUNT", "the account is empty");
                } else {
                    callback.onFailed("NOT_REGISTERED", "the device is not registered");
                }
            }
        }

        @Override
        public synchronized String getDeviceId() {
            return deviceId;
        }

        synchronized void setPollInterval(long millis) {
            pollInterval = Math.max(0, millis);
            schedulePoll();
        }

        private void schedulePoll() {
            if (pollTask != null) {
                pollTask.cancel(false);
                pollTask = null;
            }
            if (pollInterval <= 0 || account == null) {
                return;
            }
            if (poller == null) {
                poller = Executors.newSingleThreadScheduledExecutor(runnable -> {
                    Thread thread = new Thread(runnable, "push-stand-in-poll");
                    thread.setDaemon(true);
                    return thread;
                });
            }
            pollTask = poller.scheduleWithFixedDelay(() -> {
                try {
                    pull();
                } catch (RuntimeException e) {
                    // One failed round (e.g. the app went away) must not end the poll.
                    Log.w(TAG, "poll failed: " + e);
                }
            }, pollInterval, pollInterval, TimeUnit.MILLISECONDS);
        }

        synchronized int pull() {
            String baseUrl = System.getProperty("sharebike.baseUrl");
            if (TextUtils.isEmpty(baseUrl) || TextUtils.isEmpty(account) || context == null) {
                return 0;
            }
            List<String> messages;
            try {
                String url = baseUrl.replaceAll("/+$", "") + "/push/pull?account=" + URLEncoder.encode(account, "UTF-8");
                try (Response response = HTTP.newCall(new Request.Builder().url(url).build()).execute()) {
                    if (!response.isSuccessful()) {
                        Log.w(TAG, "pull: HTTP " + response.code());
                        return 0;
                    }
                    messages = JSON.parseArray(response.body().string(), String.class);
                }
            } catch (IOException | RuntimeException e) {
                Log.w(TAG, "pull failed: " + e);
                return 0;
            }
            int delivered = 0;
            if (messages != null) {
                for (String message : messages) {
                    log("deliver: " + message);
                    Intent intent = new Intent(MessageReceiver.ACTION_MESSAGE);
                    intent.setPackage(context.getPackageName());
                    intent.putExtra(MessageReceiver.EXTRA_CONTENT, message);
                    context.sendBroadcast(intent);
                    delivered++;
                }
            }
            return delivered;
        }

        private void log(String message) {
            if (logLevel <= 0) {
                Log.d(TAG, message);
            }
        }
    }
}
