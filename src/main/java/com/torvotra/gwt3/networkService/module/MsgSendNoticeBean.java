/*
 * Holds one notice as eleven strings and makes it passable between Android components inside a
 * Parcel. writeToParcel writes the fields in declaration order and the Parcel constructor reads
 * them back in that same order, so the two must change together. CREATOR is the static factory
 * Android uses to rebuild instances and arrays on the receiving side.
 */
package com.torvotra.gwt3.networkService.module;

import android.os.Parcel;
import android.os.Parcelable;

public class MsgSendNoticeBean implements Parcelable {
    private String noticeTitle;
    private String noticeProfile;
    /**
     * noticeType and noticeTypeName are stored separately; nothing here keeps them in step, so
     * setting one leaves the other unchanged.
     */
    private String noticeType;
    private String noticeTypeName;
    private String noticeAdress;
    /**
     * Times are plain text and are copied into the Parcel unchanged, with no parsing.
     */
    private String startTime;
    private String endTime;
    private String updateTime;
    private String orgName;
    private String userName;
    private String noticeStatus;

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getNoticeProfile() {
        return noticeProfile;
    }

    public void setNoticeProfile(String noticeProfile) {
        this.noticeProfile = noticeProfile;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public String getNoticeTypeName() {
        return noticeTypeName;
    }

    public void setNoticeTypeName(String noticeTypeName) {
        this.noticeTypeName = noticeTypeName;
    }

    public String getNoticeAdress() {
        return noticeAdress;
    }

    public void setNoticeAdress(String noticeAdress) {
        this.noticeAdress = noticeAdress;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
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

    public String getNoticeStatus() {
        return noticeStatus;
    }

    public void setNoticeStatus(String noticeStatus) {
        this.noticeStatus = noticeStatus;
    }

    public MsgSendNoticeBean() {
    }

    /**
     * Each readString pairs with the writeString at the same position in writeToParcel; for
     * example, moving endTime ahead of startTime on only one side would swap the two values after
     * a round trip. Null fields come back as null.
     */
    protected MsgSendNoticeBean(Parcel in) {
        this.noticeTitle = in.readString();
        this.noticeProfile = in.readString();
        this.noticeType = in.readString();
        this.noticeTypeName = in.readString();
        this.noticeAdress = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.updateTime = in.readString();
        this.orgName = in.readString();
        this.userName = in.readString();
        this.noticeStatus = in.readString();
    }

    /**
     * Returns 0 since no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not consulted because every field is written as a string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.noticeTitle);
        dest.writeString(this.noticeProfile);
        dest.writeString(this.noticeType);
        dest.writeString(this.noticeTypeName);
        dest.writeString(this.noticeAdress);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.updateTime);
        dest.writeString(this.orgName);
        dest.writeString(this.userName);
        dest.writeString(this.noticeStatus);
    }

    /**
     * Android requires this public static field named CREATOR; newArray returns an array whose
     * slots are all null.
     */
    public static final Creator<MsgSendNoticeBean> CREATOR = new Creator<MsgSendNoticeBean>() {
        @Override
        public MsgSendNoticeBean createFromParcel(Parcel source) {
            return new MsgSendNoticeBean(source);
        }

        @Override
        public MsgSendNoticeBean[] newArray(int size) {
            return new MsgSendNoticeBean[size];
        }
    };
}
