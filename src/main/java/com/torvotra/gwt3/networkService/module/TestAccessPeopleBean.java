/*
 * Groups an mName and an mGroup with a list of TestAccessBean entries, all supplied to the
 * constructor and replaceable through setters; the string getters map null to an empty string.
 */
package com.torvotra.gwt3.networkService.module;

import java.util.ArrayList;
import java.util.List;

public class TestAccessPeopleBean {

    private String mName;
    private String mGroup;
    private List<TestAccessBean> testAccessBeanList;

    public TestAccessPeopleBean(String mName, String mGroup, List<TestAccessBean> testAccessBeanList) {
        this.mName = mName;
        this.mGroup = mGroup;
        this.testAccessBeanList = testAccessBeanList;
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

    public List<TestAccessBean> getTestAccessBeanList() {
        // A null list yields a new empty ArrayList on each call, so items added to that result are
        // not kept; a non-null list is returned as the same stored reference, so changes to it
        // show through the bean.
        if (testAccessBeanList == null) {
            return new ArrayList<>();
        }
        return testAccessBeanList;
    }

    public void setTestAccessBeanList(List<TestAccessBean> testAccessBeanList) {
        this.testAccessBeanList = testAccessBeanList;
    }
}
