/*
 * Wraps a reply whose data holds a list of FujianDateBean under tbNoticeAttachmentPageBean,
 * reached through getData().getTbNoticeAttachmentPageBean().
 */
package com.torvotra.gwt3.networkService.module;

import java.util.List;

public class FujianNumberResponse {
    private String result;
    private String msg;
    private NumberData data;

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

    public NumberData getData() {
        return data;
    }

    public void setData(NumberData data) {
        this.data = data;
    }

    /**
     * The list has no setter here, so data and the list may each be null; check both before
     * iterating.
     */
    public static class NumberData {
        private List<FujianDateBean> tbNoticeAttachmentPageBean;

        public List<FujianDateBean> getTbNoticeAttachmentPageBean() {
            return tbNoticeAttachmentPageBean;
        }
    }
}
