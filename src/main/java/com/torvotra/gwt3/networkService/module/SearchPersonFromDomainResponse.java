/*
 * Holds one reply as a result string, a msg string and a SearchPersonFromDomainData payload; the
 * getters return whatever the setters last stored, or null.
 */
package com.torvotra.gwt3.networkService.module;

public class SearchPersonFromDomainResponse {
    private String result;
    private String msg;
    private SearchPersonFromDomainData data;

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

    public SearchPersonFromDomainData getData() {
        return data;
    }

    public void setData(SearchPersonFromDomainData data) {
        this.data = data;
    }
}
