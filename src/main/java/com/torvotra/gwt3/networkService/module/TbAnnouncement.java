/*
 * Announcement record of ten string fields, each with a getter and setter and no logic. Every
 * value, including the time and the delete marker, stays as the raw string it was given.
 */
package com.torvotra.gwt3.networkService.module;

public class TbAnnouncement {
    private String id;
    private String title;
    private String content;
    private String createUser;
    private String createUserName;
    private String createOrg;
    private String createOrgName;
    private String headPortrait;
    /**
     * Stored as a String, so ordering or comparing times is up to callers; nothing here parses it.
     */
    private String updateTime;
    /**
     * A String, not a boolean, so callers test it by string comparison. It is null until set.
     */
    private String isDelete;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getCreateOrg() {
        return createOrg;
    }

    public void setCreateOrg(String createOrg) {
        this.createOrg = createOrg;
    }

    public String getCreateOrgName() {
        return createOrgName;
    }

    public void setCreateOrgName(String createOrgName) {
        this.createOrgName = createOrgName;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }
}
