/*
 * Sign-up record of seven strings that can be passed as a Parcel. The protected constructor and
 * writeToParcel handle the fields in one fixed order. CREATOR rebuilds records or arrays for the
 * Parcel framework, and SignUpDateRespone holds lists of these records.
 */
package com.torvotra.gwt3.networkService.module;

import android.os.Parcel;
import android.os.Parcelable;

public class SignUpInfoBean implements Parcelable {
    private String id;
    private String name;
    private String duty;
    private String orgName;
    private String userId;
    private String createUser;
    /**
     * Has a getter but no setter. The Parcel constructor is the only code here that assigns it, so
     * a no-arg instance returns null.
     */
    private String ATTA_URL;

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

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getATTA_URL() {
        return ATTA_URL;
    }

    public SignUpInfoBean() {
    }

    /**
     * The order must mirror writeToParcel exactly: id, name, duty, orgName, userId, createUser,
     * ATTA_URL. A new field must go at the same position in both methods; otherwise every later
     * string lands one field off.
     */
    protected SignUpInfoBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        duty = in.readString();
        orgName = in.readString();
        userId = in.readString();
        createUser = in.readString();
        ATTA_URL = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are accepted: Parcel writes a null marker, and readString turns it back
        // into null.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(duty);
        dest.writeString(orgName);
        dest.writeString(userId);
        dest.writeString(createUser);
        dest.writeString(ATTA_URL);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SignUpInfoBean> CREATOR = new Creator<SignUpInfoBean>() {
        @Override
        public SignUpInfoBean createFromParcel(Parcel source) {
            return new SignUpInfoBean(source);
        }

        @Override
        public SignUpInfoBean[] newArray(int size) {
            return new SignUpInfoBean[size];
        }
    };
}
