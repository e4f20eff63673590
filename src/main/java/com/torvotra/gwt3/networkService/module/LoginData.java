/*
 * Groups values related to a login: a top organization name and id, a random key, a code, a
 * LoginInfo, a token, a resCounts value and a locktime. The top-organization, resCounts and
 * locktime getters return an empty string for null, while the randomKey, code, token and loginInfo
 * getters return null when unset.
 */
package com.torvotra.gwt3.networkService.module;


public class LoginData  {



    private String topOrgName;
    private String topOrgId;
    private String randomKey;
    private String code;
    private LoginInfo loginInfo;
    private String token;
    /**
     * Kept as a String rather than a number and never parsed here, so a caller that converts it
     * must handle the empty string the getter returns for null.
     */
    private String resCounts;
    private String locktime;

    public String getTopOrgName() {
        return topOrgName == null ? "" : topOrgName;
    }

    public void setTopOrgName(String topOrgName) {
        this.topOrgName = topOrgName;
    }

    public String getTopOrgId() {
        return topOrgId== null ? "" : topOrgId;
    }

    public void setTopOrgId(String topOrgId) {
        this.topOrgId = topOrgId;
    }

    public void setRandomKey(String randomKey) {
        this.randomKey = randomKey;
    }

    public String getRandomKey() {
        return randomKey;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setLoginInfo(LoginInfo loginInfo) {
        this.loginInfo = loginInfo;
    }

    public LoginInfo getLoginInfo() {
        return loginInfo;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public String getResCounts() {
        return resCounts == null ? "" : resCounts;
    }

    public void setResCounts(String resCounts) {
        this.resCounts = resCounts;
    }

    public String getLocktime() {
        return locktime == null ? "" : locktime;
    }

    public void setLocktime(String locktime) {
        this.locktime = locktime;
    }
}
