/*
 * Response envelope with a result string, a message string and a CancelOrChangeFlagData payload,
 * all with getters and setters and all null until set.
 */
package com.torvotra.gwt3.networkService.module;

public class CancelOrChangeFlagResponse {
    private String result;
    private String msg;
    private CancelOrChangeFlagData data;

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

    public CancelOrChangeFlagData getData() {
        return data;
    }

    public void setData(CancelOrChangeFlagData data) {
        this.data = data;
    }
}
