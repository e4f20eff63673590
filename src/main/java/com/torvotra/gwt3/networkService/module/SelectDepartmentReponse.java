/*
 * Reply envelope that pairs a result string and a msg string with a SelectDepartmentData payload.
 * All three are plain fields with accessors, and each starts null.
 */
package com.torvotra.gwt3.networkService.module;

public class SelectDepartmentReponse {
    private String result;
    private String msg;
    private SelectDepartmentData data;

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

    public SelectDepartmentData getData() {
        return data;
    }

    public void setData(SelectDepartmentData data) {
        this.data = data;
    }
}
