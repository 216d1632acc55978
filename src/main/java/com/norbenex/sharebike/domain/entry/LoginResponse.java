/*
 * Groups a User and a Token into one result, both held by reference and null until set.
 */
package com.norbenex.sharebike.domain.entry;

/**
 * 登录响应
 */
public class LoginResponse {
    private User user;
    private Token token;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Token getToken() {
        return token;
    }

    public void setToken(Token token) {
        this.token = token;
    }
}
