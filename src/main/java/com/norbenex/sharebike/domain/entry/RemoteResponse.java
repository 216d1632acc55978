/*
 * Wraps a ResponseHeader and a body of type T, so one wrapper class can carry any body type.
 */
package com.norbenex.sharebike.domain.entry;

/**
 * 服务器响应：响应头与解析后的 body
 */
public class RemoteResponse<T> {
    private ResponseHeader header;
    private T data;

    public ResponseHeader getHeader() {
        return header;
    }

    public void setHeader(ResponseHeader header) {
        this.header = header;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
