/*
 * Holds the server's head as two levels of result: returnCode with returnMsg, and subCode with
 * subMsg. The class does not decide which codes mean success, and the int fields read 0 until set.
 */
package com.norbenex.sharebike.data.model;

/**
 * 服务器返回的 "head"
 */
public class ResponseHeader {
    private int returnCode;
    private String returnMsg;
    private int subCode;
    private String subMsg;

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
}
