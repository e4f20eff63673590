/*
 * Reply envelope of result, msg and a nested SmsNoticeDateResponse that wraps one NoticePageBean,
 * reached as getData().getTbNoticeSmsNoticeFailedPageBean().
 */
package com.torvotra.gwt3.networkService.module;

public class SmsNoticeFailedResponse {
    private String result;
    private String msg;
    private SmsNoticeDateResponse data;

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

    public SmsNoticeDateResponse getData() {
        return data;
    }

    public void setData(SmsNoticeDateResponse data) {
        this.data = data;
    }

    /**
     * Nested wrapper with a getter only, so a new instance returns null for its page bean.
     */
    public static class SmsNoticeDateResponse {
        private NoticePageBean tbNoticeSmsNoticeFailedPageBean;

        public NoticePageBean getTbNoticeSmsNoticeFailedPageBean() {
            return tbNoticeSmsNoticeFailedPageBean;
        }
    }
}
