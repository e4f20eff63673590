/*
 * Holds one UserCloudiskPageBean reference, which is null until set, with a plain setter and
 * getter and no other state.
 */
package com.torvotra.gwt3.networkService.module;


public class GetPersonalCloudDiskData {

    private UserCloudiskPageBean userCloudiskPageBean;

    public void setUserCloudiskPageBean(UserCloudiskPageBean userCloudiskPageBean) {
        this.userCloudiskPageBean = userCloudiskPageBean;
    }

    public UserCloudiskPageBean getUserCloudiskPageBean() {
        return userCloudiskPageBean;
    }
}
