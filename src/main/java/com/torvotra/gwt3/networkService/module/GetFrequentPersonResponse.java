/*
 * Holds one reply as a result string, a msg string and a GetFrequentPersonData payload; no field
 * is checked, so callers must test data for null.
 */
package com.torvotra.gwt3.networkService.module;

public class GetFrequentPersonResponse {
    private String result;
    private String msg;
    private GetFrequentPersonData data;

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

    public GetFrequentPersonData getData() {
        return data;
    }

    public void setData(GetFrequentPersonData data) {
        this.data = data;
    }
}
