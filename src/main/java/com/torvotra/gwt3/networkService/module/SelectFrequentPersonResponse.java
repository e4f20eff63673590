/*
 * Carries a server reply as plain fields: an int error code, three strings (msg, result, title)
 * and a DataBean whose only content is a list of UserOrgsBean records, each holding organization,
 * user and name fields. Nothing is computed or checked, and every getter returns exactly what its
 * setter stored, so unset objects and lists come back as null and unset int fields as 0.
 */
package com.torvotra.gwt3.networkService.module;

import java.util.List;

public class SelectFrequentPersonResponse {

    private DataBean data;
    /**
     * Defaults to 0 when the reply never sets it, so a 0 here cannot be told apart from a missing
     * value.
     */
    private int errorCode;
    private String msg;
    private String result;
    private String title;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Static nested class, so it can be created without an outer SelectFrequentPersonResponse
     * instance.
     */
    public static class DataBean {
        /**
         * Stays null until setUserOrgs is called, so callers that iterate it must check for null
         * as well as for an empty list.
         */
        private List<UserOrgsBean> userOrgs;

        public List<UserOrgsBean> getUserOrgs() {
            return userOrgs;
        }

        public void setUserOrgs(List<UserOrgsBean> userOrgs) {
            this.userOrgs = userOrgs;
        }

        /**
         * Also static, so a record stands on its own, apart from any DataBean that lists it.
         */
        public static class UserOrgsBean {

            /**
             * The five int fields of a record default to 0 and the three String fields default to
             * null when not set, so a 0 id cannot be told apart from an absent one.
             */
            private int ORG_ID;
            private String ORG_NAME;
            private String ORG_ALL_NAME;
            private int USER_ID;
            private int ID;
            private int SN;
            private String REAL_NAME;
            private int ATTACH_ID;

            public int getORG_ID() {
                return ORG_ID;
            }

            public void setORG_ID(int ORG_ID) {
                this.ORG_ID = ORG_ID;
            }

            public String getORG_NAME() {
                return ORG_NAME;
            }

            public void setORG_NAME(String ORG_NAME) {
                this.ORG_NAME = ORG_NAME;
            }

            public String getORG_ALL_NAME() {
                return ORG_ALL_NAME;
            }

            public void setORG_ALL_NAME(String ORG_ALL_NAME) {
                this.ORG_ALL_NAME = ORG_ALL_NAME;
            }

            public int getUSER_ID() {
                return USER_ID;
            }

            public void setUSER_ID(int USER_ID) {
                this.USER_ID = USER_ID;
            }

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public int getSN() {
                return SN;
            }

            public void setSN(int SN) {
                this.SN = SN;
            }

            public String getREAL_NAME() {
                return REAL_NAME;
            }

            public void setREAL_NAME(String REAL_NAME) {
                this.REAL_NAME = REAL_NAME;
            }

            public int getATTACH_ID() {
                return ATTACH_ID;
            }

            public void setATTACH_ID(int ATTACH_ID) {
                this.ATTACH_ID = ATTACH_ID;
            }
        }
    }
}
