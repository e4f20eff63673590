package com.torvotra.yms.networkService.model;

public class LoginData2 {
    private String token;
    private LoginData1 user;

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Returns the stored value as is, null included, unlike most getters here.
     */
    public String getToken() {
        return token;
    }

    public LoginData1 getUser() {
        return user;
    }

    public void setUser(LoginData1 user) {
        this.user = user;
    }
}
