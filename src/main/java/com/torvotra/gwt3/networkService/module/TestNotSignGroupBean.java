/*
 * Pairs mGroupName and mPeopleNumber, both set by the constructor and replaceable by setters, with
 * getters mapping null to an empty string. mPeopleNumber is kept as text, so a count such as "5"
 * must be parsed by the caller before any arithmetic.
 */
package com.torvotra.gwt3.networkService.module;

public class TestNotSignGroupBean {

    private String mGroupName;
    private String mPeopleNumber;

    public TestNotSignGroupBean(String mGroupName, String mPeopleNumber) {
        this.mGroupName = mGroupName;
        this.mPeopleNumber = mPeopleNumber;
    }

    public String getmGroupName() {
        return mGroupName == null ? "" : mGroupName;
    }

    public void setmGroupName(String mGroupName) {
        this.mGroupName = mGroupName;
    }

    public String getmPeopleNumber() {
        return mPeopleNumber == null ? "" : mPeopleNumber;
    }

    public void setmPeopleNumber(String mPeopleNumber) {
        this.mPeopleNumber = mPeopleNumber;
    }
}
