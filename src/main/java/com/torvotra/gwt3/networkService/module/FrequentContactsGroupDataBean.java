/*
 * Pairs a group id with a group name; the id can be read and replaced, while the name is only read
 * here.
 */
package com.torvotra.gwt3.networkService.module;

public class FrequentContactsGroupDataBean {
    private String groupId;
    private String groupName;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }
}
