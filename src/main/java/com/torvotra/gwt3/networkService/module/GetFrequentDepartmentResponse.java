/*
 * Holds one reply as a result string, a msg string and a GetFrequentDepartmentData payload, with
 * plain getters and setters and no defaults, so unset fields read as null.
 */
package com.torvotra.gwt3.networkService.module;

public class GetFrequentDepartmentResponse {
    private String result;
    private String msg;
    private GetFrequentDepartmentData data;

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

    public GetFrequentDepartmentData getData() {
        return data;
    }

    public void setData(GetFrequentDepartmentData data) {
        this.data = data;
    }
}
