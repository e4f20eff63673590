/*
 * Groups a userName and a list of TestFuJianBean entries from the constructor with a userPhoto
 * that only the setter fills; the string getters return "" for null.
 */
package com.torvotra.gwt3.networkService.module;

import java.util.ArrayList;
import java.util.List;

public class TestUpLodeFuJianBean {

    private String userPhoto;
    private String userName;
    private List<TestFuJianBean> testFuJianBean;

    public TestUpLodeFuJianBean(String userName, List<TestFuJianBean> testFuJianBean) {
        this.userName = userName;
        this.testFuJianBean = testFuJianBean;
    }

    public String getUserPhoto() {
        return userPhoto == null ? "" : userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public List<TestFuJianBean> getTestFuJianBean() {
        // A null list gives a fresh empty ArrayList on each call, so additions to it are lost
        // unless passed back through setTestFuJianBean; a list that has been set is returned as
        // the stored reference itself.
        if (testFuJianBean == null) {
            return new ArrayList<>();
        }
        return testFuJianBean;
    }

    public void setTestFuJianBean(List<TestFuJianBean> testFuJianBean) {
        this.testFuJianBean = testFuJianBean;
    }
}
