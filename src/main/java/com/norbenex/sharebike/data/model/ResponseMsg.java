package com.norbenex.sharebike.data.model;

/**
 * 一次请求的结果：响应头的各字段，以及 "body" 的原始 JSON
 */
public class ResponseMsg {
    private int returnCode;
    private String returnMsg;
    private int subCode;
    private String subMsg;
    private String respData;
    private String respHeader;

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public int getSubCode() {
        return subCode;
    }

    public void setSubCode(int subCode) {
        this.subCode = subCode;
    }

    public String getSubMsg() {
        return subMsg;
    }

    public void setSubMsg(String subMsg) {
        this.subMsg = subMsg;
    }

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
