/*
 * Describes one organisation unit as a flat set of String fields plus one Boolean, and moves it
 * between Android components as a Parcelable. Every String getter swaps null for "", so an absent
 * value and an empty one read the same; getFirstLevel alone can return null. writeToParcel and the
 * Parcel constructor list the twenty-six fields in one shared order, and CREATOR hands that
 * constructor to the framework. All values are kept as text with no parsing or validation, so any
 * conversion is left to the caller.
 */
package com.torvotra.gwt3.networkService.module;

import android.os.Parcel;
import android.os.Parcelable;

public class DepartmentInfo implements Parcelable{
    /**
     * All fields are stored exactly as set; no setter trims, parses or checks a value, and the
     * null-to-"" mapping happens only on read.
     */
    private String areaId;
    private String childNum;
    private String createTime;
    private String createUser;
    private String createUserId;
    private String demId;
    private String deptType;
    private String depth;
    /**
     * Boxed Boolean so three states exist: true, false and null for unset; it is the one field
     * written with writeValue instead of writeString.
     */
    private Boolean firstLevel;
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
     * Held as a single String, not a list; the getter and Parcel methods treat it like any other
     * text field.
     */
    private String sysUserRoleOrgList;
    private String systemCreate;
    private String updateTime;
    private String updateUser;

    /**
     * Like every String getter below, returns "" when the field is null, so checking isEmpty
     * covers both unset and blank values.
     */
    public String getAreaId() {
        return areaId==null?"":areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getChildNum() {
        return childNum==null?"":childNum;
    }

    public void setChildNum(String childNum) {
        this.childNum = childNum;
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
     * Returns the raw Boolean, possibly null; assigning it to a boolean or using it in a condition
     * without a null check throws NullPointerException.
     */
    public Boolean getFirstLevel() {
        return firstLevel;
    }

    public void setFirstLevel(Boolean firstLevel) {
        this.firstLevel = firstLevel;
    }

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

    public String getSystemCreate() {
        return systemCreate==null?"":systemCreate;
    }

    public void setSystemCreate(String systemCreate) {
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
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing order is the Parcel format; the constructor below reads by position, so a field
        // added, removed or moved here must change there at the same spot.
        dest.writeString(this.areaId);
        dest.writeString(this.childNum);
        dest.writeString(this.createTime);
        dest.writeString(this.createUser);
        dest.writeString(this.createUserId);
        dest.writeString(this.demId);
        dest.writeString(this.deptType);
        dest.writeString(this.depth);
        // writeValue prefixes a type tag so a null firstLevel is written and read back as null;
        // writeString likewise keeps null Strings as null.
        dest.writeValue(this.firstLevel);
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
        dest.writeString(this.systemCreate);
        dest.writeString(this.updateTime);
        dest.writeString(this.updateUser);
    }

    /**
     * Leaves every field null, so each String getter returns "" and getFirstLevel returns null
     * until setters run.
     */
    public DepartmentInfo() {
    }

    /**
     * Mirrors writeToParcel field for field; for example the ninth read is the Boolean, matching
     * the ninth write, and a mismatch would shift every later String into the wrong field.
     */
    protected DepartmentInfo(Parcel in) {
        this.areaId = in.readString();
        this.childNum = in.readString();
        this.createTime = in.readString();
        this.createUser = in.readString();
        this.createUserId = in.readString();
        this.demId = in.readString();
        this.deptType = in.readString();
        this.depth = in.readString();
        // The cast matches the Boolean written by writeValue; a null written there comes back as
        // null here.
        this.firstLevel = (Boolean) in.readValue(Boolean.class.getClassLoader());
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
        this.systemCreate = in.readString();
        this.updateTime = in.readString();
        this.updateUser = in.readString();
    }

    /**
     * Static CREATOR field that the framework finds by name when unparcelling DepartmentInfo;
     * createFromParcel delegates to the protected constructor.
     */
    public static final Creator<DepartmentInfo> CREATOR = new Creator<DepartmentInfo>() {
        @Override
        public DepartmentInfo createFromParcel(Parcel source) {
            return new DepartmentInfo(source);
        }

        // newArray only allocates an array of the requested size; it creates no DepartmentInfo
        // objects, so every slot starts null.
        @Override
        public DepartmentInfo[] newArray(int size) {
            return new DepartmentInfo[size];
        }
    };
}
