/*
 * Holds the stored token pair, an access token and a refresh token each with its own long expiry,
 * plus an authorization type string. Nothing here checks expiry; callers compare the expires
 * values themselves in the unit they were saved in.
 */
package com.norbenex.sharebike.data.model;

/**
 * 本地保存的令牌
 */
public class TokenModel {
    private String accessToken;
    private long accessTokenExpires;
    /**
     * Kept apart from accessToken; joining the two into a header is left to the caller.
     */
    private String authorizationType;
    private String refreshToken;
    private long refreshTokenExpires;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public long getAccessTokenExpires() {
        return accessTokenExpires;
    }

    public void setAccessTokenExpires(long accessTokenExpires) {
        this.accessTokenExpires = accessTokenExpires;
    }

    public String getAuthorizationType() {
        return authorizationType;
    }

    public void setAuthorizationType(String authorizationType) {
        this.authorizationType = authorizationType;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public long getRefreshTokenExpires() {
        return refreshTokenExpires;
    }

    public void setRefreshTokenExpires(long refreshTokenExpires) {
        this.refreshTokenExpires = refreshTokenExpires;
    }
}
