/*
 * Describes one network request as mutable fields: method and content-type codes, base and action
 * URLs, string parameters, an optional parameter object and files. A new instance defaults to
 * method 1 and content type 1.
 */
package com.norbenex.sharebike.domain.entry;

import java.io.File;
import java.util.Map;

/**
 * 一次网络请求：reqMethod 1 为 POST、2 为 GET；contentType 1 为表单、2 为 multipart
 */
public class NetRequestMsg {
    private int reqMethod = 1;
    private int contentType = 1;
    private String actionUrl;
    private String baseUrl;
    /**
     * The params map and the files array are kept by reference, so later changes to the passed map
     * or array show through the getters.
     */
    private Map<String, String> params;
    private Object paramObject;
    private File[] files;

    public int getReqMethod() {
        return reqMethod;
    }

    public void setReqMethod(int reqMethod) {
        this.reqMethod = reqMethod;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public Object getParamObject() {
        return paramObject;
    }

    public void setParamObject(Object paramObject) {
        this.paramObject = paramObject;
    }

    public File[] getFiles() {
        return files;
    }

    /**
     * Because this is varargs, calling setFiles() with no arguments stores an empty array, while
     * passing a single null array stores null.
     */
    public void setFiles(File... files) {
        this.files = files;
    }
}
