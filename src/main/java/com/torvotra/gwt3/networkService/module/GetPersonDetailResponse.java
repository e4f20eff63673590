/*
 * Holds a reply whose data nests a userInfo holding one mobilePhone string, reached through
 * getData().getUserInfo().getMobilePhone().
 */
package com.torvotra.gwt3.networkService.module;

public class GetPersonDetailResponse {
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
     * Each level is a plain holder with a getter and setter and no default, so data or userInfo
     * may be null and should be checked before the phone is read.
     */
    public static class DataBean {
        private UserInfoBean userInfo;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public static class UserInfoBean {
            /**
             * Stored as given, with no format check.
             */
            private String mobilePhone;

            public String getMobilePhone() {
                return mobilePhone;
            }

            public void setMobilePhone(String mobilePhone) {
                this.mobilePhone = mobilePhone;
            }
        }
    }
}
