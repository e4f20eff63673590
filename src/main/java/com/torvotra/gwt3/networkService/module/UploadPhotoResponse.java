/*
 * Reply envelope of a result string, a msg string and an UploadData payload. Each field has
 * accessors and starts null.
 */
package com.torvotra.gwt3.networkService.module;

public class UploadPhotoResponse {
    private String result;
    private String msg;
    private UploadData data;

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

    public UploadData getData() {
        return data;
    }

    public void setData(UploadData data) {
        this.data = data;
    }
}
