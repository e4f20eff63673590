/*
 * Wraps a server reply that lists participants in five state lists, along with a status code and a
 * message. code starts at -1, so a reply that never sets it can be told apart from any code the
 * server sends, such as the 200 in the sample. getMessage returns "" for null and each
 * DataResponse list getter returns a new empty list, but getData returns null when no data was
 * set.
 */
package com.torvotra.yms.networkService.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 列出所有参加者
 */
public class StudyAppResponse {
    /**
     * data : {"unsubmit":[...],"learned":[],"learning":[],"unlearn":[],"submited":[]}
     * code : 200
     * message : 操作成功
     */

    private DataResponse data;
    private int code = -1;
    private String message;

    /**
     * This is a non-static inner class, so each DataResponse is tied to an enclosing
     * StudyAppResponse. Code outside must create one through an outer instance, as in response.new
     * DataResponse().
     */
    public  class DataResponse{
        private List<UserOrgData> unsubmit;
        private List<UserOrgData> unlearn;
        private List<UserOrgData> learned;
        private List<UserOrgData> learning;
        private List<UserOrgData> submited;

        /**
         * When unset, each call returns a new empty list, and additions to it are not stored. The
         * other four list getters behave the same way.
         */
        public List<UserOrgData> getUnsubmit() {
            if (unsubmit == null){
                return new ArrayList<>();
            }
            return unsubmit;
        }

        public void setUnsubmit(List<UserOrgData> unsubmit) {
            this.unsubmit = unsubmit;
        }

        public List<UserOrgData> getUnlearn() {
            if (unlearn == null){
                return new ArrayList<>();
            }
            return unlearn;
        }

        public void setUnlearn(List<UserOrgData> unlearn) {
            this.unlearn = unlearn;
        }

        public List<UserOrgData> getLearned() {
            if (learned == null){
                return new ArrayList<>();
            }
            return learned;
        }

        public void setLearned(List<UserOrgData> learned) {
            this.learned = learned;
        }

        public List<UserOrgData> getLearning() {
            if (learning == null){
                return new ArrayList<>();
            }
            return learning;
        }

        public void setLearning(List<UserOrgData> learning) {
            this.learning = learning;
        }

        public List<UserOrgData> getSubmited() {
            if (submited == null){
                return new ArrayList<>();
            }
            return submited;
        }

        public void setSubmited(List<UserOrgData> submited) {
            this.submited = submited;
        }
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Check the result for null before calling its list getters.
     */
    public DataResponse getData() {
        return data;
    }

    public void setData(DataResponse data) {
        this.data = data;
    }

}
