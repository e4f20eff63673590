/*
 * Holds one reply as a result string, a msg string and a LoginData payload, with plain getters and
 * setters and no checks.
 */
package com.torvotra.gwt3.networkService.module;

public class SHResponse {
    private String result;
    private String msg;
    private LoginData data;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public LoginData getData() {
        return data;
    }

    public void setData(LoginData data) {
        this.data = data;
    }
}
