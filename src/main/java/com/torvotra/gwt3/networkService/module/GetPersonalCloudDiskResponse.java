/*
 * Holds one reply as a result string, a msg string and a GetPersonalCloudDiskData payload; getters
 * return what the setters stored, and unset fields read as null.
 */
package com.torvotra.gwt3.networkService.module;

public class GetPersonalCloudDiskResponse {
    private String result;
    private String msg;
    private GetPersonalCloudDiskData data;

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

    public GetPersonalCloudDiskData getData() {
        return data;
    }

    public void setData(GetPersonalCloudDiskData data) {
        this.data = data;
    }
}
