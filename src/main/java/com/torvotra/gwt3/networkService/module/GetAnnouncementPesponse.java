/*
 * Holds one reply as a result string, a msg string and a GetAnnouncementData payload; nothing is
 * validated, so data stays null unless something assigns it.
 */
package com.torvotra.gwt3.networkService.module;

public class GetAnnouncementPesponse {
    private String result;
    private String msg;
    private GetAnnouncementData data;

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

    public GetAnnouncementData getData() {
        return data;
    }

    public void setData(GetAnnouncementData data) {
        this.data = data;
    }
}
