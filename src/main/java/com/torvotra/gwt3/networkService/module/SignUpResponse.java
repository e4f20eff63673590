/*
 * Reply envelope whose sign-up entries sit three levels down:
 * getData().getTbNoticeRegisterPageBean().getDatas() yields the SignUpInfoBean list.
 */
package com.torvotra.gwt3.networkService.module;

public class SignUpResponse {
    private String result;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Getter only, so a new DataBean returns null for its page bean. With data also null until
     * set, each step of that chain can come back null.
     */
    public static class DataBean {
        private SignUpDateRespone tbNoticeRegisterPageBean;

        public SignUpDateRespone getTbNoticeRegisterPageBean() {
            return tbNoticeRegisterPageBean;
        }
    }
}
