/*
 * Holds an access token and a refresh token, each with a long expiry, plus an authorization type
 * string. The getters and setters keep the underscored field names. clone gives callers a copy
 * they can change without touching the shared instance.
 */
package com.norbenex.sharebike.domain.entry;

/**
 * 登录令牌，过期时间为毫秒时间戳
 */
public class Token implements Cloneable {
    private String access_token;
    private long access_token_expires;
    private String authorization_type;
    private String refresh_token;
    private long refresh_token_expires;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public long getAccess_token_expires() {
        return access_token_expires;
    }

    public void setAccess_token_expires(long access_token_expires) {
        this.access_token_expires = access_token_expires;
    }

    public String getAuthorization_type() {
        return authorization_type;
    }

    public void setAuthorization_type(String authorization_type) {
        this.authorization_type = authorization_type;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public long getRefresh_token_expires() {
        return refresh_token_expires;
    }

    public void setRefresh_token_expires(long refresh_token_expires) {
        this.refresh_token_expires = refresh_token_expires;
    }

    /**
     * Object.clone copies each field. Every field is a String or a long, so the copy shares
     * nothing mutable with the original. The catch cannot run because the class implements
     * Cloneable.
     */
    @Override
    public Token clone() {
        try {
            return (Token) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
