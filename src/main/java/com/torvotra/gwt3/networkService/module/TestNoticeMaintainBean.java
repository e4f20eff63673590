/*
 * Holds six strings for one entry, mTittle, mName, mGroup, mTime, mState and mCheck, all taken by
 * the constructor in that order and each replaceable by its setter. Getters return an empty string
 * instead of null, so a field set to null reads the same as one set to "".
 */
package com.torvotra.gwt3.networkService.module;

public class TestNoticeMaintainBean {


    private String mTittle;
    private String mName;
    private String mGroup;
    private String mTime;
    private String mState;
    private String mCheck;

    /**
     * All six parameters are Strings matched only by position, so swapping mState and mCheck, for
     * instance, compiles and stores each value in the other field.
     */
    public TestNoticeMaintainBean(String mTittle, String mName, String mGroup, String mTime, String mState, String mCheck) {
        this.mTittle = mTittle;
        this.mName = mName;
        this.mGroup = mGroup;
        this.mTime = mTime;
        this.mState = mState;
        this.mCheck = mCheck;
    }

    public String getmTittle() {
        return mTittle == null ? "" : mTittle;
    }

    public void setmTittle(String mTittle) {
        this.mTittle = mTittle;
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

    public String getmTime() {
        return mTime == null ? "" : mTime;
    }

    public void setmTime(String mTime) {
        this.mTime = mTime;
    }

    public String getmState() {
        return mState == null ? "" : mState;
    }

    public void setmState(String mState) {
        this.mState = mState;
    }

    public String getmCheck() {
        return mCheck == null ? "" : mCheck;
    }

    public void setmCheck(String mCheck) {
        this.mCheck = mCheck;
    }
}
