/*
 * Holds one reply as three values, a result string, a msg string and a FrequentContactGroupData
 * payload, each read and replaced through its own getter and setter with no checks.
 */
package com.torvotra.gwt3.networkService.module;

public class FrequentContactPersonResponse {
    private String result;
    private String msg;
    private FrequentContactGroupData data;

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

    public FrequentContactGroupData getData() {
        return data;
    }

    public void setData(FrequentContactGroupData data) {
        this.data = data;
    }
}
