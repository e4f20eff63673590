/*
 * Holds a reply whose data carries a NoticePageBean, reached through
 * getData().getNoticePageBean().
 */
package com.torvotra.gwt3.networkService.module;

public class NoticeResponse {
    private String result;
    private String msg;
    private NoticeDateResponse data;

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

    public NoticeDateResponse getData() {
        return data;
    }

    public void setData(NoticeDateResponse data) {
        this.data = data;
    }

    /**
     * The page has only a getter here, so data and the page may each be null; check both before
     * reading counts or items.
     */
    public static class NoticeDateResponse {
        private NoticePageBean noticePageBean;

        public NoticePageBean getNoticePageBean() {
            return noticePageBean;
        }
    }
}
