/*
 * One announcement row. It pairs the server fields (id, title, creator name and organisation,
 * creation time, delete flag and reason) with two local fields that track check-box display and
 * selection. Every server field is a String and is null until set.
 */
package com.torvotra.gwt3.networkService.module;

public class AnnouncementDatas {
    private String id;
    private String title;
    private String createUserName;
    private String createOrgName;
    private String createTime;
    /**
     * isDelete is a String flag, not a boolean, so callers compare text values.
     */
    private String isDelete;
    private String deleteReason;
    // list-only state: mState 1 shows the check box, mCheck "1" means checked
    private int mState;
    /**
     * Starts at "0", so a new item reads as unchecked. mState has no initializer and starts at 0,
     * not the value 1 that shows the box.
     */
    private String mCheck = "0";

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

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getCreateOrgName() {
        return createOrgName;
    }

    public void setCreateOrgName(String createOrgName) {
        this.createOrgName = createOrgName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getDeleteReason() {
        return deleteReason;
    }

    public void setDeleteReason(String deleteReason) {
        this.deleteReason = deleteReason;
    }

    /**
     * Accessor names keep the m prefix of the fields, giving getmState, setmState, getmCheck and
     * setmCheck.
     */
    public int getmState() {
        return mState;
    }

    public void setmState(int mState) {
        this.mState = mState;
    }

    public String getmCheck() {
        return mCheck;
    }

    public void setmCheck(String mCheck) {
        this.mCheck = mCheck;
    }
}
