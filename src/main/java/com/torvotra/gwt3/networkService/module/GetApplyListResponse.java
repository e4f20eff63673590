/*
 * Holds one reply as a result string, a msg string and a GetAppListData payload, each stored and
 * returned unchanged by its setter and getter.
 */
package com.torvotra.gwt3.networkService.module;

public class GetApplyListResponse {
    private String result;
    private String msg;
    private GetAppListData data;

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

    public GetAppListData getData() {
        return data;
    }

    public void setData(GetAppListData data) {
        this.data = data;
    }
}
