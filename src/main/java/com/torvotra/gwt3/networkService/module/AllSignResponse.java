/*
 * Response envelope with a result string, a message string and a SignResponse data object, which
 * carries one NoticePageBean under tbNoticeItemPageBean.
 */
package com.torvotra.gwt3.networkService.module;

public class AllSignResponse {
    private String result;
    private String msg;
    private SignResponse data;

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

    public SignResponse getData() {
        return data;
    }

    public void setData(SignResponse data) {
        this.data = data;
    }

    /**
     * Has a getter only, so tbNoticeItemPageBean stays null unless set by reflection.
     */
    public static class SignResponse {
        private NoticePageBean tbNoticeItemPageBean;

        public NoticePageBean getTbNoticeItemPageBean() {
            return tbNoticeItemPageBean;
        }
    }
}
