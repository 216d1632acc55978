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

public class ApiConnection extends BaseApiConnection {

    private RequestMsg requestMsg;
    private ResponseMsg responseMsg;

    private ApiConnection(RequestMsg requestMsg) {
        this.requestMsg = requestMsg;
    }

    public static ApiConnection create(RequestMsg requestMsg) {
        return new ApiConnection(requestMsg);
    }

    public ResponseMsg execute() throws IOException {
        requestMsg.initHeader();
        handleResponse();
        return responseMsg;
    }

    private void handleResponse() throws IOException {
        aon client = newClient();
        aop request = buildRequest();
        aor response = client.a(request).a();
        AppLogger.logDebugMessage("ApiConnection", "on response code:" + response.b());
        if (response != null) {
            if (response.c()) {
                String result = response.f().e();
                AppLogger.logDebugMessage("ApiConnection", "on response：" + result);
                if (!TextUtils.isEmpty(result)) {
                    ResponseHeader responseHeader = ResponseParser.parseHeader(result);
                    if (responseHeader != null) {
                        responseMsg = new ResponseMsg();
                        responseMsg.setReturnCode(responseHeader.getReturnCode());
                        responseMsg.setReturnMsg(responseHeader.getReturnMsg());
                        responseMsg.setSubCode(responseHeader.getSubCode());
                        responseMsg.setSubMsg(responseHeader.getSubMsg());
                        String str =  ResponseParser.parseBody(result);
                        responseMsg.setRespData(str);
                        if(TextUtils.isEmpty(str)){
                            responseMsg.setRespHeader(JSON.toJSONString(responseHeader));
                        }
                        response.f().close();
                    }
                }
            }
        }
    }

    private aop buildRequest() {
        aop request = null;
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

    private aop buildGetRequest() {
        aop request;
        String url = String.format("%s/%s?%s", requestMsg.getBaseUrl(), requestMsg.getActionUrl(), requestMsg.getParamsStr());
        AppLogger.logDebugMessage("ApiConnection", url);
        request = buildHeaders().a(url).b();
        return request;
    }

    private aop buildPostRequest() {
        aop request = null;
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

    private aop buildFormRequest(String url) {
        aop request;
        aoq requestBody = aoq.a(formMediaType, requestMsg.getParamsStr());
        AppLogger.logDebugMessage("ApiConnection", "params:" + requestMsg.getParamsStr());
        request = buildHeaders().a(url).a(requestBody).b();
        return request;
    }

    private aop buildMultipartRequest(String url) {
        aop request;
        aom.a builder = new aom.a();
        builder.a(aom.e);

        Map<String, String> params = requestMsg.getParams();
        if (params != null) {
            AppLogger.logDebugMessage("ApiConnection", "params:" + requestMsg.getParamsStr());
            for (String key : params.keySet()) {
                builder.a(key, params.get(key));
            }
        }

        File[] files = requestMsg.getFiles();
        if (files != null && files.length > 0) {
            for (int index = 0, len = files.length; index < len; index++) {
                File file = files[index];
                if (file != null && file.exists()) {
                    String fileName = file.getName();
                    aoq requestBody = aoq.a(aol.a(getMimeType(fileName)), file);
                    String name = "file";
                    if (index > 0)
                        name = name + "_" + index;

                    aoi header = aoi.a("Content-Disposition", "form-data; name=\""
                            + name + "\"; filename=\"" + fileName + "\"");
                    builder.a(header, requestBody);
                }
            }
        }
        aom requestBody = builder.a();
        request = buildHeaders().a(url).a(requestBody).b();
        return request;
    }

    private String getMimeType(String fileName) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String type = fileNameMap.getContentTypeFor(fileName);
        if (type == null)
            type = "application/octet-stream";
        return type;
    }

    private aop.a buildHeaders() {
        return new aop.a()
                .b("app_key", requestMsg.getAppKey())
                .b("authorization", requestMsg.getAuthorization())
                .b("client_version", requestMsg.getClientVersion())
                .b("device_id", requestMsg.getDeviceId())
                .b("hardware", requestMsg.getHardware())
                .b("device_type", String.valueOf(requestMsg.getPlatform()))
                .b("timestamp", String.valueOf(requestMsg.getTimestamp()))
                .b("signature", requestMsg.getSignature())
                .b("uuid", requestMsg.getUuid());
    }
}
