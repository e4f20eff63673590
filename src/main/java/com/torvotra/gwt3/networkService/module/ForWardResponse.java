/*
 * Response envelope with a result string, a message string and a data object that lists
 * ForWardHistoryList entries under forwardHistoryList.
 */
package com.torvotra.gwt3.networkService.module;

import java.util.List;

public class ForWardResponse {
    private String result;
    private String msg;
    private ForwardHistory data;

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

    public ForwardHistory getData() {
        return data;
    }

    public void setData(ForwardHistory data) {
        this.data = data;
    }

    /**
     * Has a getter only, so forwardHistoryList stays null unless set by reflection.
     */
    public static class ForwardHistory {
        private List<ForWardHistoryList> forwardHistoryList;

        public List<ForWardHistoryList> getForwardHistoryList() {
            return forwardHistoryList;
        }
    }
}
