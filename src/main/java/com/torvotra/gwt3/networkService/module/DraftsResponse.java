/*
 * Response envelope with a result string, a message string and a data object that carries one
 * DraftsPageBean.
 */
package com.torvotra.gwt3.networkService.module;

public class DraftsResponse {
    private String result;
    private String msg;
    private DraftsDateResponse data;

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

    public DraftsDateResponse getData() {
        return data;
    }

    public void setData(DraftsDateResponse data) {
        this.data = data;
    }

    /**
     * The page sits under the name tbNoticePageBean, has a getter only, and stays null unless set
     * by reflection.
     */
    public static class DraftsDateResponse {
        private DraftsPageBean tbNoticePageBean;

        public DraftsPageBean getTbNoticePageBean() {
            return tbNoticePageBean;
        }
    }
}
