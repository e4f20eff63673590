/*
 * Pairs an mName and an mGroup given at construction, each replaceable by its setter; getters
 * return an empty string in place of null, so new TestSignUpBean(null, null) reports "" for both.
 */
package com.torvotra.gwt3.networkService.module;

public class TestSignUpBean {

    private String mName;
    private String mGroup;

    public TestSignUpBean(String mName, String mGroup) {
        this.mName = mName;
        this.mGroup = mGroup;
    }

    public String getmName() {
        return mName == null ? "" : mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getmGroup() {
        return mGroup == null ? "" : mGroup;
    }

    public void setmGroup(String mGroup) {
        this.mGroup = mGroup;
    }
}
