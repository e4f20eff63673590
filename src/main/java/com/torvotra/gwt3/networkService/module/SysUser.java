/*
 * Holds one user record as 27 String fields plus a SysOrgUserX reference, with plain setters and
 * getters and no checks. Unlike SysOrg and SignInData, no getter replaces null with "", so callers
 * get null for anything the source never filled. The class is not Parcelable, so it cannot be
 * written into a Parcel the way those two classes are.
 */
package com.torvotra.gwt3.networkService.module;

public class SysUser {

    private String createTime;
    private String createUser;
    private String email;
    private String headPortrait;
    /**
     * isDisable, isEditUser and isExpired are Strings rather than booleans, so their setters
     * accept any text and their getters do no conversion; callers must compare the exact values
     * themselves.
     */
    private String isDisable;
    private String isEditUser;
    private String isExpired;
    private String lastLoginTime;
    private String logDesc;
    /**
     * A count kept as a String, so arithmetic on it needs parsing, and Integer.parseInt throws
     * NumberFormatException for null or non-numeric text.
     */
    private String loginFailureCount;
    private String mobilePhone;
    /**
     * A String here, while SelectedUser and UserOrgsBean keep the org id as int, so moving values
     * between these classes needs a conversion.
     */
    private String orgId;
    private String password;
    private String phone;
    private String realName;
    private String remark;
    private String sendFlag;
    private String sex;
    private String sn;
    private String status;
    /**
     * The only non-String field; it is held by reference and is null until set.
     */
    private SysOrgUserX sysOrgUserX;
    /**
     * A single String, as in SysOrg, not a collection.
     */
    private String sysUserRoleOrgList;
    private String updateTime;
    private String updateUser;
    /**
     * userId is a String here, whereas SignInData holds USER_ID as a Long and SelectedUser holds
     * it as an int, so comparing ids across these classes needs conversion.
     */
    private String userId;
    private String userLevelName;
    private String userName;
    private String xId;

    /**
     * Each setter stores the value as given, with no copy or validation, and each getter returns
     * it unchanged.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }
    public String getCreateUser() {
        return createUser;
    }

    public void setEmail(String email) {
        this.email = email;
    }
    public String getEmail() {
        return email;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }
    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setIsDisable(String isDisable) {
        this.isDisable = isDisable;
    }
    public String getIsDisable() {
        return isDisable;
    }

    public void setIsEditUser(String isEditUser) {
        this.isEditUser = isEditUser;
    }
    public String getIsEditUser() {
        return isEditUser;
    }

    public void setIsExpired(String isExpired) {
        this.isExpired = isExpired;
    }
    public String getIsExpired() {
        return isExpired;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }
    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLogDesc(String logDesc) {
        this.logDesc = logDesc;
    }
    public String getLogDesc() {
        return logDesc;
    }

    public void setLoginFailureCount(String loginFailureCount) {
        this.loginFailureCount = loginFailureCount;
    }
    public String getLoginFailureCount() {
        return loginFailureCount;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }
    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
    public String getOrgId() {
        return orgId;
    }

    public void setPassword(String password) {
        this.password = password;
    }
    public String getPassword() {
        return password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
    public String getPhone() {
        return phone;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
    public String getRealName() {
        return realName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
    public String getRemark() {
        return remark;
    }

    public void setSendFlag(String sendFlag) {
        this.sendFlag = sendFlag;
    }
    public String getSendFlag() {
        return sendFlag;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
    public String getSex() {
        return sex;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
    public String getSn() {
        return sn;
    }

    public void setStatus(String status) {
        this.status = status;
    }
    public String getStatus() {
        return status;
    }

    public void setSysOrgUserX(SysOrgUserX sysOrgUserX) {
        this.sysOrgUserX = sysOrgUserX;
    }
    public SysOrgUserX getSysOrgUserX() {
        return sysOrgUserX;
    }

    public void setSysUserRoleOrgList(String sysUserRoleOrgList) {
        this.sysUserRoleOrgList = sysUserRoleOrgList;
    }
    public String getSysUserRoleOrgList() {
        return sysUserRoleOrgList;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }
    public String getUpdateUser() {
        return updateUser;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
    public String getUserId() {
        return userId;
    }

    public void setUserLevelName(String userLevelName) {
        this.userLevelName = userLevelName;
    }
    public String getUserLevelName() {
        return userLevelName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
    public String getUserName() {
        return userName;
    }

    /**
     * The accessor pair keeps the upper-case X of the field name, giving setXId and getXId.
     */
    public void setXId(String xId) {
        this.xId = xId;
    }
    public String getXId() {
        return xId;
    }

}
