/*
 * Holds one person's contact record, covering department, phone numbers, head image fields, ids,
 * name and a disabled flag, and makes it Parcelable so it can pass between Android components.
 * Each String getter returns an empty string in place of null, and setters store values unchanged.
 * writeToParcel writes fifteen strings and then the isDisable int, and the Parcel constructor
 * reads them back in the same order. CREATOR is what Android uses to call that constructor.
 */
package com.torvotra.gwt3.networkService.module;

import android.os.Parcel;
import android.os.Parcelable;

public class FrequentPerson implements Parcelable {
    private String orgAllName;     //部门全名称
    /**
     * Stored as text, so any numeric ordering needs a parse first; compared as strings, "10" sorts
     * before "9".
     */
    private String level;        //人员在部门中排序
    private String mobilePhone;         //手机号
    private String status;             //人员在职状态
    private String duty;           //用户职务
    private String changeFlag;             //标记用户是否被删除
    private String HEADIMGPATH;            //头像
    private String fixedPhone;            //座机号
    private String userDetailId;
    private String ROW_ID;
    private String userxId;
    private String realName;           //用户真实姓名
    private String attachId;           //图片链接地址
    private String orgId;                   //部门id
    private String HEAD_PORTRAIT;            //头像


    /**
     * setIsDisable accepts any int, and nothing here limits it to 1 or 0; an unset field reads 0.
     */
    private int  isDisable; //是否禁用  1是 0否
    public int getIsDisable() {
        return isDisable;
    }

    public void setIsDisable(int isDisable) {
        this.isDisable = isDisable;
    }


    /**
     * Turns null into an empty string, but the field itself keeps null, so a parcelled copy of an
     * unset field is still null.
     */
    public String getOrgId() {
        return orgId==null? "":orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgAllName() {
        return orgAllName==null? "":orgAllName;
    }

    public void setOrgAllName(String orgAllName) {
        this.orgAllName = orgAllName;
    }

    public String getLevel() {
        return level==null? "":level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getMobilePhone() {
        return mobilePhone==null? "":mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getStatus() {
        return status==null? "":status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDuty() {
        return duty==null? "":duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public String getChangeFlag() {
        return changeFlag==null? "":changeFlag;
    }

    public void setChangeFlag(String changeFlag) {
        this.changeFlag = changeFlag;
    }

    public String getHEADIMGPATH() {
        return HEADIMGPATH==null? "":HEADIMGPATH;
    }

    public void setHEADIMGPATH(String HEADIMGPATH) {
        this.HEADIMGPATH = HEADIMGPATH;
    }

    public String getFixedPhone() {
        return fixedPhone==null? "":fixedPhone;
    }

    public void setFixedPhone(String fixedPhone) {
        this.fixedPhone = fixedPhone;
    }

    public String getUserDetailId() {
        return userDetailId==null? "":userDetailId;
    }

    public void setUserDetailId(String userDetailId) {
        this.userDetailId = userDetailId;
    }

    public String getROW_ID() {
        return ROW_ID==null? "":ROW_ID;
    }

    public void setROW_ID(String ROW_ID) {
        this.ROW_ID = ROW_ID;
    }

    public String getUserxId() {
        return userxId==null? "":userxId;
    }

    public void setUserxId(String userxId) {
        this.userxId = userxId;
    }

    public String getRealName() {
        return realName==null? "":realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getAttachId() {
        return attachId==null? "":attachId;
    }

    public void setAttachId(String attachId) {
        this.attachId = attachId;
    }

    public String getHEAD_PORTRAIT() {
        return HEAD_PORTRAIT==null? "":HEAD_PORTRAIT;
    }

    public void setHEAD_PORTRAIT(String HEAD_PORTRAIT) {
        this.HEAD_PORTRAIT = HEAD_PORTRAIT;
    }

    /**
     * Empty constructor for building an instance through the setters, since the Parcel constructor
     * is protected.
     */
    public FrequentPerson() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents flag is zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here must match a read in the Parcel constructor one to one, because a Parcel
        // carries no field names; swapping a pair such as mobilePhone and status on one side would
        // silently exchange their values.
        dest.writeString(this.orgAllName);
        dest.writeString(this.level);
        dest.writeString(this.mobilePhone);
        dest.writeString(this.status);
        dest.writeString(this.duty);
        dest.writeString(this.changeFlag);
        dest.writeString(this.HEADIMGPATH);
        dest.writeString(this.fixedPhone);
        dest.writeString(this.userDetailId);
        dest.writeString(this.ROW_ID);
        dest.writeString(this.userxId);
        dest.writeString(this.realName);
        dest.writeString(this.attachId);
        dest.writeString(this.orgId);
        dest.writeString(this.HEAD_PORTRAIT);
        // The int goes last and is read last with readInt; writing it with any other type would
        // misalign that read.
        dest.writeInt(this.isDisable);
    }

    /**
     * Reads values in write order; for example, the twelfth readString lands in realName because
     * realName was the twelfth string written.
     */
    protected FrequentPerson(Parcel in) {
        this.orgAllName = in.readString();
        this.level = in.readString();
        this.mobilePhone = in.readString();
        this.status = in.readString();
        this.duty = in.readString();
        this.changeFlag = in.readString();
        this.HEADIMGPATH = in.readString();
        this.fixedPhone = in.readString();
        this.userDetailId = in.readString();
        this.ROW_ID = in.readString();
        this.userxId = in.readString();
        this.realName = in.readString();
        this.attachId = in.readString();
        this.orgId = in.readString();
        this.HEAD_PORTRAIT = in.readString();
        this.isDisable = in.readInt();
    }

    /**
     * Must stay public, static, final and named CREATOR for Android to find it when unparcelling.
     */
    public static final Creator<FrequentPerson> CREATOR = new Creator<FrequentPerson>() {
        @Override
        public FrequentPerson createFromParcel(Parcel source) {
            return new FrequentPerson(source);
        }

        @Override
        public FrequentPerson[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new FrequentPerson[size];
        }
    };
}
