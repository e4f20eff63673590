/*
 * Describes one organisation node with twenty-nine fields. Most are Strings, even ones that hold
 * counts or levels such as childNum and depth; firstLevel, systemCreate and isSelect are booleans,
 * and type is an int. Each String getter returns "" in place of null. The class is a Parcelable:
 * writeToParcel and the Parcel constructor must agree on the order of the fields and on which
 * write and read call each one uses, and CREATOR calls that constructor to rebuild instances.
 */
package com.torvotra.gwt3.networkService.module;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectDepartmentUnderGroup implements Parcelable{

    private String areaId;
    /**
     * childNum and depth are stored as text, so they must be parsed before any numeric comparison,
     * and the "" their getters return for an unset value makes Integer.parseInt throw
     * NumberFormatException.
     */
    private String childNum;
    private String createTime;
    private String createUser;
    private String createUserId;
    private String demId;
    private String deptType;
    private String depth;
    private boolean firstLevel;
    private String isDelete;
    private String orgAddr;
    private String orgAllName;
    private String orgDesc;
    private String orgId;
    private String orgName;
    /**
     * orgParentId is a String just like orgId, so a node is matched to its parent by string
     * comparison, and an unset parent id comes back from the getter as "", not null.
     */
    private String orgParentId;
    private String orgParentName;
    private String orgSn;
    private String orgType;
    private String orgTypeName;
    private String sn;
    private String status;
    /**
     * Despite the List-like name, this is held as a single String, and nothing in this class
     * splits or parses it.
     */
    private String sysUserRoleOrgList;
    private boolean systemCreate;
    private String updateTime;
    private String updateUser;
    /**
     * type is a primitive int that starts at 0 and is separate from the String fields orgType and
     * deptType; it is parcelled with writeInt.
     */
    private int type;
    /**
     * Selection state is written into the parcel, so a selected node is still selected after it is
     * passed to another component.
     */
    private boolean isSelect;
    private String receNum;

    /**
     * For example, after setAreaId(null), getAreaId() returns "" and isEmpty() on it is true, so
     * callers cannot tell null from an empty value.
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
     * The boolean getters have no null case and return false until they are set.
     */
    public boolean isFirstLevel() {
        return firstLevel;
    }

    public void setFirstLevel(boolean firstLevel) {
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getReceNum() {
        return receNum==null?"":receNum;
    }

    public void setReceNum(String receNum) {
        this.receNum = receNum;
    }

    /**
     * createFromParcel hands the whole parcel to the protected constructor, which reads the fields
     * in the order writeToParcel wrote them.
     */
    public static final Creator<SelectDepartmentUnderGroup> CREATOR = new Creator<SelectDepartmentUnderGroup>() {
        @Override
        public SelectDepartmentUnderGroup createFromParcel(Parcel in) {
            return new SelectDepartmentUnderGroup(in);
        }

        @Override
        public SelectDepartmentUnderGroup[] newArray(int size) {
            return new SelectDepartmentUnderGroup[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero says the parcel carries no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Values go out in declaration order, twenty-nine in all; if two writes here were swapped
        // without swapping the matching reads, such as orgDesc and orgId, the two values would
        // trade places with no error.
        dest.writeString(this.areaId);
        dest.writeString(this.childNum);
        dest.writeString(this.createTime);
        dest.writeString(this.createUser);
        dest.writeString(this.createUserId);
        dest.writeString(this.demId);
        dest.writeString(this.deptType);
        dest.writeString(this.depth);
        // A boolean takes one byte, 1 for true and 0 for false; the same scheme is used for
        // systemCreate and isSelect below.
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
        dest.writeByte(this.systemCreate ? (byte) 1 : (byte) 0);
        dest.writeString(this.updateTime);
        dest.writeString(this.updateUser);
        // type takes an int slot, so the reader must call readInt at this exact position or every
        // field after it would be read from the wrong bytes.
        dest.writeInt(this.type);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeString(this.receNum);
    }

    /**
     * Fields start as null, false or 0; a no-argument constructor must be declared because the
     * Parcel constructor removes the default one.
     */
    public SelectDepartmentUnderGroup() {
    }

    /**
     * Each read mirrors one write in writeToParcel, in the same position and with the matching
     * type.
     */
    protected SelectDepartmentUnderGroup(Parcel in) {
        this.areaId = in.readString();
        this.childNum = in.readString();
        this.createTime = in.readString();
        this.createUser = in.readString();
        this.createUserId = in.readString();
        this.demId = in.readString();
        this.deptType = in.readString();
        this.depth = in.readString();
        // Any non-zero byte reads as true, which undoes the 1 or 0 written for firstLevel.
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
        this.systemCreate = in.readByte() != 0;
        this.updateTime = in.readString();
        this.updateUser = in.readString();
        // This readInt pairs with the writeInt for type and must stay between the reads for
        // updateUser and isSelect.
        this.type = in.readInt();
        this.isSelect = in.readByte() != 0;
        this.receNum = in.readString();
    }
}
