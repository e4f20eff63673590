/*
 * Holds the details of one notice as twelve strings: id, title, type, profile, organisation and
 * user names, start, system, update and end times, creating organisation and address. Every field
 * is plain text with no parsing, so times are stored exactly as received. noticeAdress and endTime
 * can be read here but have no setters.
 */
package com.torvotra.gwt3.networkService.module;

public class MsgInfoNoticeBean {
    private String noticeId;
    private String noticeTitle;
    /**
     * noticeType is a raw string rather than an enum, so any value is accepted and callers must
     * handle values they do not expect.
     */
    private String noticeType;
    private String noticeProfile;
    private String orgName;
    private String userName;
    /**
     * Times are kept as strings, so ordering or comparing them depends on the text format the
     * sender used, which nothing here checks.
     */
    private String startTime;
    private String sysdateTime;
    private String updateTime;
    private String createOrg;
    private String noticeAdress;
    private String endTime;

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public String getNoticeProfile() {
        return noticeProfile;
    }

    public void setNoticeProfile(String noticeProfile) {
        this.noticeProfile = noticeProfile;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getSysdateTime() {
        return sysdateTime;
    }

    public void setSysdateTime(String sysdateTime) {
        this.sysdateTime = sysdateTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getCreateOrg() {
        return createOrg;
    }

    public void setCreateOrg(String createOrg) {
        this.createOrg = createOrg;
    }

    public String getNoticeAdress() {
        return noticeAdress;
    }

    public String getEndTime() {
        return endTime;
    }
}
