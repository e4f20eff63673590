/*
 * Carries the fields of one organization unit record as private properties, each with a setter and
 * a getter, and holds no other logic or shared state. Most getters return the stored value
 * unchanged, so a string field that was never set reads back as null and the two booleans read
 * back as false. Only the create-time and update-time getters turn null into an empty string. Each
 * boolean property has both an is-style and a get-style getter, and both read the same field, so
 * callers may use either name.
 */
package com.torvotra.gwt3.networkService.module;


public class GetDepartmentHashMap {

    private String areaId;
    private String createTime;
    private String createUser;
    private String createUserId;
    private String demId;
    private String deptType;
    private String depth;
    /**
     * Defaults to false until setFirstLevel is called; isFirstLevel and getFirstLevel both read
     * this one field, so they cannot disagree.
     */
    private boolean firstLevel;
    private String isDelete;
    private String orgAddr;
    private String orgAllName;
    private String orgDesc;
    private String orgId;
    private String orgName;
    private String orgParentId;
    private String orgParentName;
    private String orgSn;
    private String orgType;
    private String orgTypeName;
    private String sn;
    private String status;
    /**
     * Held as one String value; this class does no parsing or splitting of its contents.
     */
    private String sysUserRoleOrgList;
    /**
     * Defaults to false; isSystemCreate and getSystemCreate both read it.
     */
    private boolean systemCreate;
    private String updateTime;
    private String updateUser;

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    /**
     * Returns null when never set, unlike the two time getters below.
     */
    public String getAreaId() {
        return areaId;
    }

    /**
     * Maps null to an empty string so callers can display or compare the value without a null
     * check; for example, an unset createTime yields "", while an unset createUser read through
     * getCreateUser yields null.
     */
    public String getCreateTime() {
        return createTime == null ?  "" : createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Same value as getFirstLevel, since neither getter keeps its own copy.
     */
    public boolean isFirstLevel() {
        return firstLevel;
    }

    /**
     * Same value as getSystemCreate; both read the systemCreate field.
     */
    public boolean isSystemCreate() {
        return systemCreate;
    }

    /**
     * Follows the same rule as getCreateTime: after setUpdateTime(null) this returns "" rather
     * than null.
     */
    public String getUpdateTime() {
        return updateTime == null ?  "" : updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setDemId(String demId) {
        this.demId = demId;
    }

    public String getDemId() {
        return demId;
    }

    public void setDeptType(String deptType) {
        this.deptType = deptType;
    }

    public String getDeptType() {
        return deptType;
    }

    public void setDepth(String depth) {
        this.depth = depth;
    }

    public String getDepth() {
        return depth;
    }

    public void setFirstLevel(boolean firstLevel) {
        this.firstLevel = firstLevel;
    }

    /**
     * Get-style duplicate of isFirstLevel; it returns false until setFirstLevel(true) is called.
     */
    public boolean getFirstLevel() {
        return firstLevel;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setOrgAddr(String orgAddr) {
        this.orgAddr = orgAddr;
    }

    public String getOrgAddr() {
        return orgAddr;
    }

    public void setOrgAllName(String orgAllName) {
        this.orgAllName = orgAllName;
    }

    public String getOrgAllName() {
        return orgAllName;
    }

    public void setOrgDesc(String orgDesc) {
        this.orgDesc = orgDesc;
    }

    public String getOrgDesc() {
        return orgDesc;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgParentId(String orgParentId) {
        this.orgParentId = orgParentId;
    }

    public String getOrgParentId() {
        return orgParentId;
    }

    public void setOrgParentName(String orgParentName) {
        this.orgParentName = orgParentName;
    }

    public String getOrgParentName() {
        return orgParentName;
    }

    public void setOrgSn(String orgSn) {
        this.orgSn = orgSn;
    }

    public String getOrgSn() {
        return orgSn;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public String getOrgType() {
        return orgType;
    }

    public void setOrgTypeName(String orgTypeName) {
        this.orgTypeName = orgTypeName;
    }

    public String getOrgTypeName() {
        return orgTypeName;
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

    public void setSysUserRoleOrgList(String sysUserRoleOrgList) {
        this.sysUserRoleOrgList = sysUserRoleOrgList;
    }

    /**
     * Returns the raw String, which may be null.
     */
    public String getSysUserRoleOrgList() {
        return sysUserRoleOrgList;
    }

    public void setSystemCreate(boolean systemCreate) {
        this.systemCreate = systemCreate;
    }

    /**
     * Get-style duplicate of isSystemCreate over the same field.
     */
    public boolean getSystemCreate() {
        return systemCreate;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public String getUpdateUser() {
        return updateUser;
    }

}
