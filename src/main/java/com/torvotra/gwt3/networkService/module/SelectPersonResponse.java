/*
 * Reply envelope of a result string, a msg string and a SelectPersonData payload. Each field has a
 * getter and setter and starts null.
 */
package com.torvotra.gwt3.networkService.module;

public class SelectPersonResponse {
    private String result;
    private String msg;
    private SelectPersonData data;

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

    public SelectPersonData getData() {
        return data;
    }

    public void setData(SelectPersonData data) {
        this.data = data;
    }
}
