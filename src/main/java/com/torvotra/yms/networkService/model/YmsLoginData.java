/*
 * Pairs a login token with the user it belongs to. Both getters return null until set, with no
 * empty-string fallback.
 */
package com.torvotra.yms.networkService.model;

public class YmsLoginData {
    private String token;
    private YmsUser user;

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public YmsUser getUser() {
        return user;
    }

    public void setUser(YmsUser user) {
        this.user = user;
    }
}
