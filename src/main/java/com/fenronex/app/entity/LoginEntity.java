package com.fenronex.app.entity;

/**
 * Login reply: the session token and the logged-in user's id.
 */
public class LoginEntity {
    private String token;
    private String userId;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
