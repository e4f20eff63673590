/*
 * Holds one draft notice record as plain string fields plus a selection flag, and lets it travel
 * between Android components through a Parcel. Every String getter turns a null field into an
 * empty string, while setters store whatever they get, including null. writeToParcel writes the
 * twenty-two strings and then the flag in a fixed order, and the Parcel constructor reads them
 * back in that same order. CREATOR is how Android rebuilds instances through that constructor, so
 * these three parts must change together.
 */
package com.torvotra.gwt3.networkService.module;

import android.os.Parcel;
import android.os.Parcelable;

public class DraftsPageBeanData implements Parcelable {
   /**
    * All string fields stay null until a setter or the Parcel constructor assigns them, and
    * nothing here checks their content, so time and id values are kept exactly as received.
    */
   private String begincreateTime;
   private String createOrg;
   private String createTime;
   private String createUser;
   private String deleteReason;
   private String endTime;
   private String endcreateTime;
   private String fromNoticeId;
   private String noticeAdress;
   private String noticeId;
   private String noticeProfile;
   private String noticeStatus;
   private String noticeTitle;
   private String noticeType;
   private String noticeTypeName;
   private String orgName;
   private String startTime;
   private String sysdateTime;
   private String updateTime;
   private String updateUser;
   private String updateUserName;
   private String userName;
   //选中状态
    private boolean isSelect=false;

    /**
     * The selection state defaults to false and is not one of the record's text fields, yet it is
     * still carried through the Parcel as the final byte, so a selected item stays selected after
     * being passed on.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Returns an empty string instead of null, so callers can use String methods or set text
     * without a null check; the same pattern holds for every String getter below. Only the getter
     * hides null: the field itself, and what gets parcelled, can still be null.
     */
    public String getBegincreateTime() {
        return begincreateTime==null? "":begincreateTime ;
    }

    /**
     * Stores the value unchanged; null is accepted and later reads back through the getter as an
     * empty string.
     */
    public void setBegincreateTime(String begincreateTime) {
        this.begincreateTime = begincreateTime;
    }

    public String getCreateOrg() {
        return createOrg==null? "":createOrg ;
    }

    public void setCreateOrg(String createOrg) {
        this.createOrg = createOrg;
    }

    public String getCreateTime() {
        return createTime==null? "":createTime ;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateUser() {
        return createUser==null? "":createUser ;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getDeleteReason() {
        return deleteReason==null? "":deleteReason ;
    }

    public void setDeleteReason(String deleteReason) {
        this.deleteReason = deleteReason;
    }

    public String getEndTime() {
        return endTime==null? "":endTime ;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndcreateTime() {
        return endcreateTime==null? "":endcreateTime ;
    }

    public void setEndcreateTime(String endcreateTime) {
        this.endcreateTime = endcreateTime;
    }

    public String getFromNoticeId() {
        return fromNoticeId==null? "":fromNoticeId ;
    }

    public void setFromNoticeId(String fromNoticeId) {
        this.fromNoticeId = fromNoticeId;
    }

    public String getNoticeAdress() {
        return noticeAdress==null? "":noticeAdress ;
    }

    public void setNoticeAdress(String noticeAdress) {
        this.noticeAdress = noticeAdress;
    }

    public String getNoticeId() {
        return noticeId==null? "":noticeId ;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getNoticeProfile() {
        return noticeProfile==null? "":noticeProfile ;
    }

    public void setNoticeProfile(String noticeProfile) {
        this.noticeProfile = noticeProfile;
    }

    public String getNoticeStatus() {
        return noticeStatus==null? "":noticeStatus ;
    }

    public void setNoticeStatus(String noticeStatus) {
        this.noticeStatus = noticeStatus;
    }

    public String getNoticeTitle() {
        return noticeTitle==null? "":noticeTitle ;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getNoticeType() {
        return noticeType==null? "":noticeType ;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public String getNoticeTypeName() {
        return noticeTypeName==null? "":noticeTypeName ;
    }

    public void setNoticeTypeName(String noticeTypeName) {
        this.noticeTypeName = noticeTypeName;
    }

    public String getOrgName() {
        return orgName==null? "":orgName ;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getStartTime() {
        return startTime==null? "":startTime ;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getSysdateTime() {
        return sysdateTime==null? "":sysdateTime ;
    }

    public void setSysdateTime(String sysdateTime) {
        this.sysdateTime = sysdateTime;
    }

    public String getUpdateTime() {
        return updateTime==null? "":updateTime ;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateUser() {
        return updateUser==null? "":updateUser ;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public String getUpdateUserName() {
        return updateUserName==null? "":updateUserName ;
    }

    public void setUpdateUserName(String updateUserName) {
        this.updateUserName = updateUserName;
    }

    public String getUserName() {
        return userName==null? "":userName ;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public int describeContents() {
        // Nothing written here is a file descriptor, so the contents flag is zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the stream format: the Parcel constructor must read the same fields
        // in exactly this order. Adding, removing or moving a field on one side only shifts every
        // later value into the wrong field. writeString accepts null, and the matching readString
        // returns null.
        dest.writeString(this.begincreateTime);
        dest.writeString(this.createOrg);
        dest.writeString(this.createTime);
        dest.writeString(this.createUser);
        dest.writeString(this.deleteReason);
        dest.writeString(this.endTime);
        dest.writeString(this.endcreateTime);
        dest.writeString(this.fromNoticeId);
        dest.writeString(this.noticeAdress);
        dest.writeString(this.noticeId);
        dest.writeString(this.noticeProfile);
        dest.writeString(this.noticeStatus);
        dest.writeString(this.noticeTitle);
        dest.writeString(this.noticeType);
        dest.writeString(this.noticeTypeName);
        dest.writeString(this.orgName);
        dest.writeString(this.startTime);
        dest.writeString(this.sysdateTime);
        dest.writeString(this.updateTime);
        dest.writeString(this.updateUser);
        dest.writeString(this.updateUserName);
        dest.writeString(this.userName);
        // The boolean is written as one byte, 1 for true and 0 for false, because it is read back
        // with readByte.
        dest.writeByte(isSelect ? (byte) 1 : (byte) 0);
    }
    /**
     * No-argument constructor for building an instance field by field through the setters.
     */
    public DraftsPageBeanData() {
    }

    /**
     * Rebuilds an object by reading values in the order writeToParcel wrote them; for example, the
     * tenth readString fills noticeId because noticeId was the tenth string written. It is
     * protected, so outside code reaches it through CREATOR.
     */
    protected DraftsPageBeanData(Parcel in) {
        this.begincreateTime = in.readString();
        this.createOrg = in.readString();
        this.createTime = in.readString();
        this.createUser = in.readString();
        this.deleteReason = in.readString();
        this.endTime = in.readString();
        this.endcreateTime = in.readString();
        this.fromNoticeId = in.readString();
        this.noticeAdress = in.readString();
        this.noticeId = in.readString();
        this.noticeProfile = in.readString();
        this.noticeStatus = in.readString();
        this.noticeTitle = in.readString();
        this.noticeType = in.readString();
        this.noticeTypeName = in.readString();
        this.orgName = in.readString();
        this.startTime = in.readString();
        this.sysdateTime = in.readString();
        this.updateTime = in.readString();
        this.updateUser = in.readString();
        this.updateUserName = in.readString();
        this.userName = in.readString();
        // Any non-zero byte counts as selected, which matches the 1 or 0 written by writeToParcel.
        this.isSelect = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by name to recreate objects from a Parcel, so it must
     * stay public, static, final and named CREATOR.
     */
    public static final Creator<DraftsPageBeanData> CREATOR = new Creator<DraftsPageBeanData>() {
        @Override
        public DraftsPageBeanData createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which consumes the Parcel in write order.
            return new DraftsPageBeanData(source);
        }

        @Override
        public DraftsPageBeanData[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new DraftsPageBeanData[size];
        }
    };
}
