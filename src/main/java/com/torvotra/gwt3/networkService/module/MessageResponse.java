/*
 * Holds a reply whose data carries a list of MessagePageBean, read through
 * getData().getMessagePageBean().
 */
package com.torvotra.gwt3.networkService.module;

import java.util.List;

public class MessageResponse {
    private String result;
    private String msg;
    private MessadeDate data;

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

    public MessadeDate getData() {
        return data;
    }

    public void setData(MessadeDate data) {
        this.data = data;
    }

    /**
     * Only a getter exists for the list, so data or the list may be null; check for null as well
     * as for an empty list.
     */
    public static class MessadeDate {
        private List<MessagePageBean> messagePageBean;

        public List<MessagePageBean> getMessagePageBean() {
            return messagePageBean;
        }
    }
}
