/*
 * Holds a reply whose data carries registerOrgList, here a list of NoticePageBeanData rather than
 * the OrgSignData that OrgSignPeopleResponse keeps under the same name.
 */
package com.torvotra.gwt3.networkService.module;

import java.util.List;

public class QueryMobileResponse {
    private String result;
    private String msg;
    private QueryResponse data;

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

    public QueryResponse getData() {
        return data;
    }

    public void setData(QueryResponse data) {
        this.data = data;
    }

    /**
     * setRegisterOrgList stores the given list reference itself, so later changes to that list
     * show through getRegisterOrgList.
     */
    public static class QueryResponse {
        private List<NoticePageBeanData> registerOrgList;

        public List<NoticePageBeanData> getRegisterOrgList() {
            return registerOrgList;
        }

        public void setRegisterOrgList(List<NoticePageBeanData> registerOrgList) {
            this.registerOrgList = registerOrgList;
        }
    }
}
