/*
 * Describes one request to the server: URLs, form parameters, files, method and content-type
 * codes, and header values. Callers fill it through setters, call initHeader right before each
 * send to stamp a fresh timestamp, uuid and signature, and use getParamsStr for the encoded form
 * text. Those three values have no setters, so they read zero or null until initHeader runs.
 */
package com.norbenex.sharebike.data.model;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.UUID;

import unnamed.HashUtils;

/**
 * 发往服务器的请求：地址、参数、文件与请求头
 */
public class RequestMsg {
    private String actionUrl;
    private String baseUrl;
    private File[] files;
    private Map<String, String> params;
    /**
     * Both are plain int codes; the code that sends the request decides what each value means.
     */
    private int reqMethod;
    private int reqContentType;
    private String appKey;
    private String authorization;
    private String clientVersion;
    private String deviceId;
    private String hardware;
    private long timestamp;
    private String uuid;
    private String signature;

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

    public File[] getFiles() {
        return files;
    }

    public void setFiles(File[] files) {
        this.files = files;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public int getReqMethod() {
        return reqMethod;
    }

    public void setReqMethod(int reqMethod) {
        this.reqMethod = reqMethod;
    }

    public int getReqContentType() {
        return reqContentType;
    }

    public void setReqContentType(int reqContentType) {
        this.reqContentType = reqContentType;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getHardware() {
        return hardware;
    }

    public void setHardware(String hardware) {
        this.hardware = hardware;
    }

    /**
     * 设备类型：1 为 Android
     */
    public int getPlatform() {
        return 1;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUuid() {
        return uuid;
    }

    public String getSignature() {
        return signature;
    }

    /**
     * 每次发送前调用：生成时间戳、随机 uuid 与签名
     */
    public void initHeader() {
        // All three are set in this one call, so the signature always matches the timestamp and
        // uuid sent with it; sending again without calling this repeats them.
        timestamp = System.currentTimeMillis();
        uuid = UUID.randomUUID().toString();
        // The signed text is the plain concatenation, so a null appKey becomes "null" in it;
        // example: appKey "k", timestamp 1000 and uuid "u" sign "k1000u".
        signature = HashUtils.sha1(appKey + timestamp + uuid);
    }

    /**
     * URL 编码后的 k=v&amp;k=v，没有参数时为空串
     */
    public String getParamsStr() {
        StringBuilder builder = new StringBuilder();
        // Pairs follow the map's iteration order, so a HashMap gives no fixed order while a
        // LinkedHashMap keeps insertion order.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // The separator goes before every pair but the first, so no & leads or trails.
                if (builder.length() > 0) {
                    builder.append('&');
                }
                // Example: {"name": "a b", "x": null} in that order gives name=a+b&x=, since
                // URLEncoder turns a space into + and a null value becomes an empty string.
                builder.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
            }
        }
        return builder.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this is not reached in practice.
            throw new IllegalStateException(e);
        }
    }
}
