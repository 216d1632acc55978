/*
 * Stand-in for the device: a bike's lock (keypad or Bluetooth) as the server meets it. A rider
 * shuts it by hand at the end of a ride and the lock tells the server over its own line, here
 * GET <sharebike.baseUrl>/lock/shut?lockId=<bike> to the backend stand-in, which ends the ride and
 * queues the lock push for the rider. A Bluetooth lock's reading (BluetoothLock.setStatus) is the
 * host's to set.
 */
package devices;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class Locks {

    private static final OkHttpClient HTTP = new OkHttpClient();

    private Locks() {
    }

    /** The rider shuts the lock of the bike by hand; throws when the server does not take it. */
    public static void shutByHand(String bikeNo) {
        String url = System.getProperty("sharebike.baseUrl", "").replaceAll("/+$", "") + "/lock/shut?lockId="
                + URLEncoder.encode(bikeNo, StandardCharsets.UTF_8);
        String answer;
        try (Response response = HTTP.newCall(new Request.Builder().url(url).build()).execute()) {
            answer = response.body().string();
        } catch (IOException e) {
            throw new IllegalStateException("The lock of bike " + bikeNo + " cannot reach the server", e);
        }
        JSONObject head = JSON.parseObject(answer).getJSONObject("head");
        if (head.getIntValue("subCode") != 0) {
            throw new IllegalStateException(head.getString("subMsg"));
        }
    }
}
