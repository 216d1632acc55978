/*
 * Adds two raw strings to the header codes; nothing here parses them, so callers check the codes
 * first and then parse respData themselves.
 */
package com.norbenex.sharebike.data.model;

/**
 * 一次请求的结果：响应头，以及 "body" 的原始 JSON
 */
public class ResponseMsg extends ResponseHeader {
    private String respData;
    private String respHeader;

    public String getRespData() {
        return respData;
    }

    public void setRespData(String respData) {
        this.respData = respData;
    }

    public String getRespHeader() {
        return respHeader;
    }

    public void setRespHeader(String respHeader) {
        this.respHeader = respHeader;
    }
}
