/*
 * Holds one reply as a result string, a msg string and a GetNoticeDraftData payload, each kept and
 * returned as given with no validation.
 */
package com.torvotra.gwt3.networkService.module;

public class GetNoticeDraftDetailResponse {
    private String result;
    private String msg;
    private GetNoticeDraftData data;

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

    public GetNoticeDraftData getData() {
        return data;
    }

    public void setData(GetNoticeDraftData data) {
        this.data = data;
    }
}
