/*
 * Department entry that can be passed between Android components as a Parcel. The protected
 * constructor and writeToParcel move the same four fields in the same order. CREATOR rebuilds
 * single instances or typed arrays from a Parcel.
 */
package com.torvotra.gwt3.networkService.module;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectDepartmentDatas implements Parcelable {
    private String id;
    private String name;
    /**
     * Has no setter, so a no-arg instance keeps this null. Only the Parcel constructor assigns it
     * here.
     */
    private String domainId;
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDomainId() {
        return domainId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public SelectDepartmentDatas() {
    }

    /**
     * Reads must follow writeToParcel exactly: id, name, domainId, then type. Swapping any two
     * reads shifts every later value into the wrong field, for example name would land in id.
     */
    protected SelectDepartmentDatas(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.domainId = in.readString();
        this.type = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.domainId);
        dest.writeInt(this.type);
    }

    public static final Creator<SelectDepartmentDatas> CREATOR = new Creator<SelectDepartmentDatas>() {
        @Override
        public SelectDepartmentDatas createFromParcel(Parcel source) {
            return new SelectDepartmentDatas(source);
        }

        @Override
        public SelectDepartmentDatas[] newArray(int size) {
            return new SelectDepartmentDatas[size];
        }
    };
}
