/*
 * Person entry that can be passed as a Parcel: name, phone and org id, plus a nested SysOrgUserX
 * and a select flag. The protected constructor reads fields in the same order writeToParcel writes
 * them, and CREATOR hands both directions to the Parcel machinery.
 */
package com.torvotra.gwt3.networkService.module;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectPersonDatas implements Parcelable {
    private String realName;
    private String mobilePhone;
    private String orgId;
    private SysOrgUserX sysOrgUserX;
    /**
     * Selection state is parcelled along with the data, so it survives being passed between
     * components.
     */
    private boolean select;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public SysOrgUserX getSysOrgUserX() {
        return sysOrgUserX;
    }

    public void setSysOrgUserX(SysOrgUserX sysOrgUserX) {
        this.sysOrgUserX = sysOrgUserX;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public SelectPersonDatas() {
    }

    protected SelectPersonDatas(Parcel in) {
        this.realName = in.readString();
        this.mobilePhone = in.readString();
        this.orgId = in.readString();
        // Reads the nested object with SysOrgUserX's own class loader so its CREATOR can be found.
        // A null written by writeParcelable comes back as null.
        this.sysOrgUserX = in.readParcelable(SysOrgUserX.class.getClassLoader());
        // The boolean travels as a byte. True is written as 1, and 1 != 0 reads back as true; 0
        // reads back as false.
        this.select = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.realName);
        dest.writeString(this.mobilePhone);
        dest.writeString(this.orgId);
        dest.writeParcelable(this.sysOrgUserX, flags);
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
    }

    public static final Creator<SelectPersonDatas> CREATOR = new Creator<SelectPersonDatas>() {
        @Override
        public SelectPersonDatas createFromParcel(Parcel source) {
            return new SelectPersonDatas(source);
        }

        @Override
        public SelectPersonDatas[] newArray(int size) {
            return new SelectPersonDatas[size];
        }
    };
}
