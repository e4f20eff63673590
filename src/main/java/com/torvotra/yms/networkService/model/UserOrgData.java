/*
 * Groups a list of UserData entries with a department name, a count and a department id, and
 * passes as a Parcelable. The no-arg constructor sets UserCn to -1 so an unset count differs from
 * 0. Writes and reads follow the order userdata, userDept, UserCn, deptId.
 */
package com.torvotra.yms.networkService.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class UserOrgData implements Parcelable {
    private List<UserData> userdata;
    private String userDept;
    private int UserCn;
    private String deptId;

    public UserOrgData(){
        UserCn=-1;
    }

    /**
     * Returns a new empty list when unset, and that list is not stored back.
     */
    public List<UserData> getUserdata() {
        if (userdata == null){
            return new ArrayList<>();
        }
        return userdata;
    }

    public void setUserdata(List<UserData> userdata) {
        this.userdata = userdata;
    }

    public String getUserDept() {
        return userDept == null ? "" : userDept;
    }

    public void setUserDept(String userDept) {
        this.userDept = userDept;
    }

    public int getUserCn() {
        return UserCn;
    }

    public void setUserCn(int userCn) {
        UserCn = userCn;
    }

    public String getDeptId() {
        return deptId == null ? "" : deptId ;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList tags each element with its type, and the reader rebuilds the elements using
        // UserData's class loader.
        dest.writeList(this.userdata);
        dest.writeString(this.userDept);
        dest.writeInt(this.UserCn);
        dest.writeString(this.deptId);
    }
    protected UserOrgData(Parcel in) {
        // Starts from a new list and lets readList fill it, so the field is never null after
        // reading from a parcel.
        this.userdata =new ArrayList<>();
        in.readList(this.userdata, UserData.class.getClassLoader());
        this.userDept =in.readString();
        this.UserCn =in.readInt();
        this.deptId =in.readString();
    }

    public static final Parcelable.Creator<UserOrgData> CREATOR = new Parcelable.Creator<UserOrgData>() {
        @Override
        public UserOrgData createFromParcel(Parcel source) {
            return new UserOrgData(source);
        }

        @Override
        public UserOrgData[] newArray(int size) {
            return new UserOrgData[size];
        }
    };
}
