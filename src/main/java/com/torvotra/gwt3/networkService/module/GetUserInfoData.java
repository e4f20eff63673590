/*
 * Holds an organization object, a head attribute id, a top organization id and name, and a User,
 * and implements Parcelable so it can be passed between Android components. writeToParcel and the
 * Parcel constructor handle the fields in one shared order (sysOrg, AttrHeadId, topOrgId,
 * topOrgName, user), because a Parcel is read strictly in sequence. CREATOR is the entry point
 * Android uses to rebuild instances. The string getters turn null into an empty string, while
 * sysOrg and user are returned as stored.
 */
package com.torvotra.gwt3.networkService.module;

import android.os.Parcel;
import android.os.Parcelable;


public class GetUserInfoData implements Parcelable {



    private SysOrg sysOrg;
    private String AttrHeadId;
    private String topOrgId;
    private String topOrgName;
    private User user;

    public String getTopOrgName() {
        return topOrgName == null ? "" : topOrgName;
    }

    public void setTopOrgName(String topOrgName) {
        this.topOrgName = topOrgName;
    }

    public void setSysOrg(SysOrg SysOrg) {
        this.sysOrg = SysOrg;
    }

    public SysOrg getSysOrg() {
        return sysOrg;
    }

    public String getAttrHeadId() {
        return AttrHeadId == null ? "" : AttrHeadId;
    }

    public void setAttrHeadId(String attrHeadId) {
        this.AttrHeadId = attrHeadId;
    }

    public void setUser(User User) {
        this.user = User;
    }

    public User getUser() {
        return user;
    }

    public GetUserInfoData() {
    }

    public String getTopOrgId() {
        return topOrgId == null ? "" : topOrgId;
    }

    public void setTopOrgId(String topOrgId) {
        this.topOrgId = topOrgId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable requires SysOrg and User to be Parcelable themselves; a null is recorded
        // and reads back as null.
        dest.writeParcelable(this.sysOrg, flags);
        dest.writeString(this.AttrHeadId);
        dest.writeString(this.topOrgId);
        dest.writeString(this.topOrgName);
        dest.writeParcelable(this.user, flags);
    }

    /**
     * Must read in exactly the order writeToParcel wrote; any other order would shift every later
     * value into the wrong field.
     */
    protected GetUserInfoData(Parcel in) {
        // Passes SysOrg's class loader so that the nested object's class can be found when it is
        // rebuilt.
        this.sysOrg = in.readParcelable(SysOrg.class.getClassLoader());
        this.AttrHeadId = in.readString();
        this.topOrgId = in.readString();
        this.topOrgName = in.readString();
        this.user = in.readParcelable(User.class.getClassLoader());
    }

    public static final Creator<GetUserInfoData> CREATOR = new Creator<GetUserInfoData>() {
        @Override
        public GetUserInfoData createFromParcel(Parcel source) {
            return new GetUserInfoData(source);
        }

        @Override
        public GetUserInfoData[] newArray(int size) {
            return new GetUserInfoData[size];
        }
    };
}
