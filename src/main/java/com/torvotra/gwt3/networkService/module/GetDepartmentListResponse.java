/*
 * Holds one reply as a result string, a msg string and a GetDepartmentData payload; the getters
 * return exactly what the setters last stored, or null.
 */
package com.torvotra.gwt3.networkService.module;

public class GetDepartmentListResponse {
    private String result;
    private String msg;
    private GetDepartmentData data;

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

    public GetDepartmentData getData() {
        return data;
    }

    public void setData(GetDepartmentData data) {
        this.data = data;
    }
}
