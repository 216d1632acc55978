/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the SDK's REST client. It really GETs the URL with HttpURLConnection.
 */
package unnamed;

import android.content.Context;

import com.baidu.wallet.core.restframework.RestRuntimeException;
import com.baidu.wallet.core.restframework.http.HttpStatus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

class RestClient {

    private final String userAgent;
    private ResponseHandler responseHandler;

    RestClient(Context context, String userAgent) {
        this.userAgent = userAgent;
    }

    void setResponseHandler(ResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    /**
     * GETs url and answers the body as responseType (byte[]). A response the handler calls an
     * error goes to its onFailed and answers null; an I/O failure throws RestRuntimeException.
     * Query parameters are not sent: the only caller passes none.
     */
    <T> T get(String url, List<?> params, String charset, Class<T> responseType) {
        if (params != null && !params.isEmpty()) {
            throw new RestRuntimeException("query parameters are not supported", null);
        }
        HttpURLConnection connection = null;
        try {
            final HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            connection = conn;
            conn.setRequestProperty("User-Agent", userAgent);
            HttpResponse response = () -> new HttpStatus(conn.getResponseCode());
            if (responseHandler != null && responseHandler.isErrorResponse(response)) {
                responseHandler.onFailed(response);
                return null;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    body.write(buffer, 0, count);
                }
            }
            return responseType.cast(body.toByteArray());
        } catch (IOException e) {
            throw new RestRuntimeException("GET " + url + " failed", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
