/*
 * Holds a reply whose data carries a paged list under tbOrgReceivePageBean, reusing NoticePageBean
 * for its counts and items.
 */
package com.torvotra.gwt3.networkService.module;

public class OrgSignResponse {
    private String result;
    private String msg;
    private OrgResponse data;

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

    public OrgResponse getData() {
        return data;
    }

    public void setData(OrgResponse data) {
        this.data = data;
    }

    /**
     * Only a getter exists, so the page may be null and should be checked before use.
     */
    public static class OrgResponse {
        private NoticePageBean tbOrgReceivePageBean;

        public NoticePageBean getTbOrgReceivePageBean() {
            return tbOrgReceivePageBean;
        }
    }
}
