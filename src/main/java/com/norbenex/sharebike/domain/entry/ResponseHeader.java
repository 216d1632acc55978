/*
 * Holds the status of a server reply: a return code and its message, plus a sub code and its
 * message. Both codes default to 0 in a new instance, so a header that was never filled in reads
 * as success under the rule above.
 */
package com.norbenex.sharebike.domain.entry;

/**
 * 响应头：returnCode 与 subCode 都为 0 时请求成功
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
