/*
 * Holds one organization record of 23 strings and 2 booleans, and moves it through an Android
 * Parcel. Every String getter turns null into "", while the two booleans default to false.
 * writeToParcel writes the 25 fields in declaration order, and the Parcel constructor reads them
 * back in that same order, with booleans carried as single bytes. CREATOR calls that constructor
 * when the platform rebuilds the object.
 */
package com.torvotra.gwt3.networkService.module;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 机构表
 */
public class SysOrg implements Parcelable {

    /**
     AREA_ID
     CREATE_TIME
     CREATE_USER
     CREATE_USER_ID
     DEM_ID
     DEPT_TYPE
     DEPTH
     FIRST_LEVEL
     IS_DELETE
     ORG_ADDR
     ORG_ALL_NAME
     ORG_DESC
     ORG_ID
     ORG_NAME
     ORG_PARENT_ID
     ORG_PARENT_NAME
     ORG_SN
     ORG_TYPE
     ORG_TYPE_NAME
     SN
     STATUS
     SYS_USER_ROLE_ORG_LIST
     SYSTEM_CREATE
     UPDATE_TIME
     UPDATE_USER
     */
    private String areaId;
    /**
     * Fields are camelCase forms of the upper-case names listed above. Times, ids and
     * numeric-looking values such as depth and sn are all stored as Strings, so comparing or
     * sorting them numerically needs parsing first.
     */
    private String createTime;
    private String createUser;
    private String createUserId;
    private String demId;
    private String deptType;
    private String depth;
    /**
     * Primitive boolean, so it cannot be null and reads false when never set; it is parcelled as a
     * byte.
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
     * Held as one String, not a collection, and its getter returns "" when unset.
     */
    private String sysUserRoleOrgList;
    /**
     * Like firstLevel, a primitive that defaults to false and is parcelled as a byte.
     */
    private boolean systemCreate;
    private String updateTime;
    private String updateUser;


    /**
     * Returns "" for a null field, and every String getter below follows the same rule, while the
     * stored field stays null and is parcelled as null.
     */
    public String getAreaId() {
        return areaId==null?"":areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getCreateTime() {
        return createTime==null?"":createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateUser() {
        return createUser==null?"":createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getCreateUserId() {
        return createUserId==null?"":createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getDemId() {
        return demId==null?"":demId;
    }

    public void setDemId(String demId) {
        this.demId = demId;
    }

    public String getDeptType() {
        return deptType==null?"":deptType;
    }

    public void setDeptType(String deptType) {
        this.deptType = deptType;
    }

    public String getDepth() {
        return depth==null?"":depth;
    }

    public void setDepth(String depth) {
        this.depth = depth;
    }

    /**
     * Boolean getter with the is prefix that returns the raw field; there is no null case.
     */
    public boolean isFirstLevel() {
        return firstLevel;
    }

    public void setFirstLevel(boolean firstLevel) {
        this.firstLevel = firstLevel;
    }

    /**
     * Returns the stored text as it is, with no mapping to a boolean, so callers compare the
     * string themselves.
     */
    public String getIsDelete() {
        return isDelete==null?"":isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getOrgAddr() {
        return orgAddr==null?"":orgAddr;
    }

    public void setOrgAddr(String orgAddr) {
        this.orgAddr = orgAddr;
    }

    public String getOrgAllName() {
        return orgAllName==null?"":orgAllName;
    }

    public void setOrgAllName(String orgAllName) {
        this.orgAllName = orgAllName;
    }

    public String getOrgDesc() {
        return orgDesc==null?"":orgDesc;
    }

    public void setOrgDesc(String orgDesc) {
        this.orgDesc = orgDesc;
    }

    public String getOrgId() {
        return orgId==null?"":orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName==null?"":orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgParentId() {
        return orgParentId==null?"":orgParentId;
    }

    public void setOrgParentId(String orgParentId) {
        this.orgParentId = orgParentId;
    }

    public String getOrgParentName() {
        return orgParentName==null?"":orgParentName;
    }

    public void setOrgParentName(String orgParentName) {
        this.orgParentName = orgParentName;
    }

    public String getOrgSn() {
        return orgSn==null?"":orgSn;
    }

    public void setOrgSn(String orgSn) {
        this.orgSn = orgSn;
    }

    public String getOrgType() {
        return orgType==null?"":orgType;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public String getOrgTypeName() {
        return orgTypeName==null?"":orgTypeName;
    }

    public void setOrgTypeName(String orgTypeName) {
        this.orgTypeName = orgTypeName;
    }

    public String getSn() {
        return sn==null?"":sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getStatus() {
        return status==null?"":status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSysUserRoleOrgList() {
        return sysUserRoleOrgList==null?"":sysUserRoleOrgList;
    }

    public void setSysUserRoleOrgList(String sysUserRoleOrgList) {
        this.sysUserRoleOrgList = sysUserRoleOrgList;
    }

    public boolean isSystemCreate() {
        return systemCreate;
    }

    public void setSystemCreate(boolean systemCreate) {
        this.systemCreate = systemCreate;
    }

    public String getUpdateTime() {
        return updateTime==null?"":updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateUser() {
        return updateUser==null?"":updateUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    /**
     * Parcelable requires this static CREATOR. createFromParcel delegates to the protected Parcel
     * constructor, so the field order lives in two places: writeToParcel and that constructor.
     */
    public static final Parcelable.Creator<SysOrg> CREATOR = new Parcelable.Creator<SysOrg>() {
        @Override
        public SysOrg createFromParcel(Parcel source) {
            return new SysOrg(source);
        }

        @Override
        public SysOrg[] newArray(int size) {
            return new SysOrg[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no file descriptors are in the parcelled content.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must stay identical to the reads in SysOrg(Parcel), because adding a write here
        // without the matching read there shifts every later value by one slot.
        dest.writeString(this.areaId);
        dest.writeString(this.createTime);
        dest.writeString(this.createUser);
        dest.writeString(this.createUserId);
        dest.writeString(this.demId);
        dest.writeString(this.deptType);
        dest.writeString(this.depth);
        // Parcel gets the boolean as one byte: true becomes 1 and false becomes 0.
        dest.writeByte(this.firstLevel ? (byte) 1 : (byte) 0);
        dest.writeString(this.isDelete);
        dest.writeString(this.orgAddr);
        dest.writeString(this.orgAllName);
        dest.writeString(this.orgDesc);
        dest.writeString(this.orgId);
        dest.writeString(this.orgName);
        dest.writeString(this.orgParentId);
        dest.writeString(this.orgParentName);
        dest.writeString(this.orgSn);
        dest.writeString(this.orgType);
        dest.writeString(this.orgTypeName);
        dest.writeString(this.sn);
        dest.writeString(this.status);
        dest.writeString(this.sysUserRoleOrgList);
        // Second boolean, encoded the same way as firstLevel.
        dest.writeByte(this.systemCreate ? (byte) 1 : (byte) 0);
        dest.writeString(this.updateTime);
        dest.writeString(this.updateUser);
    }

    /**
     * Leaves all String fields null, so their getters return "", and sets both booleans to false.
     */
    public SysOrg() {
    }

    /**
     * Reads back in the exact write order of writeToParcel, and any mismatch assigns values to the
     * wrong fields.
     */
    protected SysOrg(Parcel in) {
        this.areaId = in.readString();
        this.createTime = in.readString();
        this.createUser = in.readString();
        this.createUserId = in.readString();
        this.demId = in.readString();
        this.deptType = in.readString();
        this.depth = in.readString();
        // Any non-zero byte reads as true: a written 1 gives true and a written 0 gives false.
        this.firstLevel = in.readByte() != 0;
        this.isDelete = in.readString();
        this.orgAddr = in.readString();
        this.orgAllName = in.readString();
        this.orgDesc = in.readString();
        this.orgId = in.readString();
        this.orgName = in.readString();
        this.orgParentId = in.readString();
        this.orgParentName = in.readString();
        this.orgSn = in.readString();
        this.orgType = in.readString();
        this.orgTypeName = in.readString();
        this.sn = in.readString();
        this.status = in.readString();
        this.sysUserRoleOrgList = in.readString();
        // Decoded the same way as firstLevel, at the position where writeToParcel put
        // systemCreate.
        this.systemCreate = in.readByte() != 0;
        this.updateTime = in.readString();
        this.updateUser = in.readString();
    }
}
