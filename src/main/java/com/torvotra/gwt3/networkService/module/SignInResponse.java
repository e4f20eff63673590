/*
 * Reply envelope of result, msg and a DataResponse whose one field is a list of SignInData
 * entries. Those entries are read as getData().getRegisterOrgList().
 */
package com.torvotra.gwt3.networkService.module;

import java.util.List;

public class SignInResponse {
    private String result;
    private String msg;
    private DataResponse data;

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

    public DataResponse getData() {
        return data;
    }

    public void setData(DataResponse data) {
        this.data = data;
    }

    public static class DataResponse {
        /**
         * The getter returns the stored list itself, so changes made through it show in this
         * object. The list is null until set.
         */
        private List<SignInData> registerOrgList;

        public List<SignInData> getRegisterOrgList() {
            return registerOrgList;
        }

        public void setRegisterOrgList(List<SignInData> registerOrgList) {
            this.registerOrgList = registerOrgList;
        }
    }
}
