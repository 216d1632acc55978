/*
 * Sends one HTTP request described by a RequestMsg through OkHttp and turns the reply into a
 * ResponseMsg. A caller gets an instance from create and then calls execute. execute runs
 * initHeader on the message, builds a fresh client and request, and blocks until the call
 * completes. The message's method code chooses GET or POST, and a POST body is either a form
 * string or multipart data with files. The parsed header and body end up in the responseMsg field,
 * which execute returns.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.norbenex.sharebike.data.model.RequestMsg;
import com.norbenex.sharebike.data.model.ResponseHeader;
import com.norbenex.sharebike.data.model.ResponseMsg;

import java.io.File;
import java.io.IOException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.Map;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ApiConnection extends BaseApiConnection {

    /**
     * Supplies every URL part, parameter, file and header value read while the request is built.
     */
    private RequestMsg requestMsg;
    /**
     * Stays null unless a successful, non-empty response yields a non-null parsed header, so
     * execute can return null without throwing.
     */
    private ResponseMsg responseMsg;

    private ApiConnection(RequestMsg requestMsg) {
        this.requestMsg = requestMsg;
    }

    public static ApiConnection create(RequestMsg requestMsg) {
        return new ApiConnection(requestMsg);
    }

    /**
     * Network and I/O failures propagate as IOException. A non-2xx status, an empty body or a
     * header that parses to null returns null instead.
     */
    public ResponseMsg execute() throws IOException {
        // Runs before the request is built, so buildHeaders reads the header values only after
        // initHeader has run.
        requestMsg.initHeader();
        handleResponse();
        return responseMsg;
    }

    private void handleResponse() throws IOException {
        OkHttpClient client = newClient();
        Request request = buildRequest();
        // The call is synchronous: the current thread waits through connect and read, within the
        // client's timeouts.
        Response response = client.newCall(request).execute();
        try {
        AppLogger.logDebugMessage("ApiConnection", "on response code:" + response.code());
        if (response != null) {
            if (response.isSuccessful()) {
                // An OkHttp body can be read only once, so the text is kept in one string and
                // reused for logging and for both parse steps.
                String result = response.body().string();
                AppLogger.logDebugMessage("ApiConnection", "on response：" + result);
                if (!TextUtils.isEmpty(result)) {
                    ResponseHeader responseHeader = ResponseParser.parseHeader(result);
                    if (responseHeader != null) {
                        responseMsg = new ResponseMsg();
                        responseMsg.setReturnCode(responseHeader.getReturnCode());
                        responseMsg.setReturnMsg(responseHeader.getReturnMsg());
                        responseMsg.setSubCode(responseHeader.getSubCode());
                        responseMsg.setSubMsg(responseHeader.getSubMsg());
                        // The body is parsed separately from the same text. When it comes back
                        // empty, the header is serialized to JSON and stored as respHeader, so the
                        // caller still gets the full header.
                        String str =  ResponseParser.parseBody(result);
                        responseMsg.setRespData(str);
                        if(TextUtils.isEmpty(str)){
                            responseMsg.setRespHeader(JSON.toJSONString(responseHeader));
                        }
                        response.body().close();
                    }
                }
            }
        }
        } finally {
            // Closing in finally releases the connection even when parsing throws or the status is
            // unsuccessful.
            if (response != null && response.body() != null) {
                response.body().close();
            }
        }
    }

    /**
     * Method code 1 builds a POST and code 2 a GET. Any other code leaves the request null.
     */
    private Request buildRequest() {
        Request request = null;
        switch (requestMsg.getReqMethod()) {
            case 1:
                request = buildPostRequest();
                break;
            case 2:
                request = buildGetRequest();
                break;
        }
        return request;
    }

    private Request buildGetRequest() {
        Request request;
        // Parameters travel only in the query string. For example, base B, action
        // api/v3/system/init and params a=1&b=2 give B/api/v3/system/init?a=1&b=2.
        String url = String.format("%s/%s?%s", requestMsg.getBaseUrl(), requestMsg.getActionUrl(), requestMsg.getParamsStr());
        AppLogger.logDebugMessage("ApiConnection", url);
        request = buildHeaders().url(url).build();
        return request;
    }

    private Request buildPostRequest() {
        Request request = null;
        // A POST carries its parameters in the body, so the URL has no query part. Content type 1
        // selects a form body and 2 a multipart body; any other value returns null.
        String url = String.format("%s/%s", requestMsg.getBaseUrl(), requestMsg.getActionUrl());
        AppLogger.logDebugMessage("ApiConnection", url);
        switch (requestMsg.getReqContentType()) {
            case 1:
                request = buildFormRequest(url);
                break;
            case 2:
                request = buildMultipartRequest(url);
                break;
        }
        return request;
    }

    private Request buildFormRequest(String url) {
        Request request;
        // The parameter string is sent unchanged as the body, labelled with the URL-encoded UTF-8
        // form media type.
        RequestBody requestBody = RequestBody.create(formMediaType, requestMsg.getParamsStr());
        AppLogger.logDebugMessage("ApiConnection", "params:" + requestMsg.getParamsStr());
        request = buildHeaders().url(url).post(requestBody).build();
        return request;
    }

    private Request buildMultipartRequest(String url) {
        Request request;
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        // Each map entry becomes a plain form field. A null map adds none.
        Map<String, String> params = requestMsg.getParams();
        if (params != null) {
            AppLogger.logDebugMessage("ApiConnection", "params:" + requestMsg.getParamsStr());
            for (String key : params.keySet()) {
                builder.addFormDataPart(key, params.get(key));
            }
        }

        File[] files = requestMsg.getFiles();
        if (files != null && files.length > 0) {
            // Part names come from the array index, not from a count of added files. For files
            // [missing, a.jpg, b.png] the parts are named file_1 and file_2, and no part is named
            // file.
            for (int index = 0, len = files.length; index < len; index++) {
                File file = files[index];
                // Null entries and files that are not on disk are skipped without any log.
                if (file != null && file.exists()) {
                    String fileName = file.getName();
                    RequestBody requestBody = RequestBody.create(MediaType.parse(getMimeType(fileName)), file);
                    String name = "file";
                    if (index > 0)
                        name = name + "_" + index;

                    // The Content-Disposition header is written by hand so that each part carries
                    // both its field name and the file's own name.
                    Headers header = Headers.of("Content-Disposition", "form-data; name=\""
                            + name + "\"; filename=\"" + fileName + "\"");
                    builder.addPart(header, requestBody);
                }
            }
        }
        // OkHttp's build throws IllegalStateException when neither a field nor a file was added.
        MultipartBody requestBody = builder.build();
        request = buildHeaders().url(url).post(requestBody).build();
        return request;
    }

    /**
     * Looks the type up by file extension in the platform's file name map; for example, a .jpg
     * name typically yields image/jpeg. Names with no known extension fall back to
     * application/octet-stream.
     */
    private String getMimeType(String fileName) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String type = fileNameMap.getContentTypeFor(fileName);
        if (type == null)
            type = "application/octet-stream";
        return type;
    }

    /**
     * Every request, GET or POST, carries the same nine headers, with the numeric platform and
     * timestamp turned into strings. OkHttp rejects a null header value, so each getter here must
     * return a string.
     */
    private Request.Builder buildHeaders() {
        return new Request.Builder()
                .addHeader("app_key", requestMsg.getAppKey())
                .addHeader("authorization", requestMsg.getAuthorization())
                .addHeader("client_version", requestMsg.getClientVersion())
                .addHeader("device_id", requestMsg.getDeviceId())
                .addHeader("hardware", requestMsg.getHardware())
                .addHeader("device_type", String.valueOf(requestMsg.getPlatform()))
                .addHeader("timestamp", String.valueOf(requestMsg.getTimestamp()))
                .addHeader("signature", requestMsg.getSignature())
                .addHeader("uuid", requestMsg.getUuid());
    }
}
