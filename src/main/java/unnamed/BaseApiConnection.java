/*
 * Gives HTTP connections a UTF-8 form media type and a fresh OkHttp client per call, with 15 s
 * connect and 10 s read timeouts and retry on connection failure.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

public class BaseApiConnection {
    protected static final MediaType formMediaType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    protected OkHttpClient newClient() {
        return new OkHttpClient().newBuilder()
                .connectTimeout(15000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .build();
    }
}
