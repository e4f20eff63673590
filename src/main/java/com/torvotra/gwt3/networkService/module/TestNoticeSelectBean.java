/*
 * Holds mTittle, mName, mGroup and mTime as strings, set together by the constructor and one at a
 * time by setters, with getters mapping null to an empty string.
 */
package com.torvotra.gwt3.networkService.module;

public class TestNoticeSelectBean {

    private String mTittle;
    private String mName;
    private String mGroup;
    /**
     * mTime is plain text with no format enforced, so any ordering by getmTime compares strings,
     * not times.
     */
    private String mTime;

    public TestNoticeSelectBean(String mTittle, String mName, String mGroup, String mTime) {
        this.mTittle = mTittle;
        this.mName = mName;
        this.mGroup = mGroup;
        this.mTime = mTime;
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
}
