/*
 * Holds one reply as a result string, a msg string and a PublicPermissionData payload, each stored
 * and returned unchanged, with unset fields reading as null.
 */
package com.torvotra.gwt3.networkService.module;

public class PublicPermissionResponse {
    private String result;
    private String msg;
    private PublicPermissionData data;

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

    public PublicPermissionData getData() {
        return data;
    }

    public void setData(PublicPermissionData data) {
        this.data = data;
    }
}
