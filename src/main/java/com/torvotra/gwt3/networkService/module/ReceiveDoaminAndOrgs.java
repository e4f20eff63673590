/*
 * Pairs an org id with a domain and org name and makes the pair a Parcelable. Both getters return
 * "" for a null field. writeToParcel and the Parcel constructor handle ORG_ID first and
 * DOMAIN_ORG_NAME second, and both must keep that order.
 */
package com.torvotra.gwt3.networkService.module;

import android.os.Parcel;
import android.os.Parcelable;

public class ReceiveDoaminAndOrgs implements Parcelable {
    private String ORG_ID;
    private String DOMAIN_ORG_NAME;

    public String getORG_ID() {
        return ORG_ID==null?"":ORG_ID;
    }

    public void setORG_ID(String ORG_ID) {
        this.ORG_ID = ORG_ID;
    }

    public String getDOMAIN_ORG_NAME() {
        return DOMAIN_ORG_NAME==null?"":DOMAIN_ORG_NAME;
    }

    public void setDOMAIN_ORG_NAME(String DOMAIN_ORG_NAME) {
        this.DOMAIN_ORG_NAME = DOMAIN_ORG_NAME;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString gives null back, so an unset field stays null
        // after unparcelling and its getter still returns "".
        dest.writeString(this.ORG_ID);
        dest.writeString(this.DOMAIN_ORG_NAME);
    }

    public ReceiveDoaminAndOrgs() {
    }

    protected ReceiveDoaminAndOrgs(Parcel in) {
        this.ORG_ID = in.readString();
        this.DOMAIN_ORG_NAME = in.readString();
    }

    /**
     * The framework uses this field to rebuild instances and typed arrays from a parcel.
     */
    public static final Creator<ReceiveDoaminAndOrgs> CREATOR = new Creator<ReceiveDoaminAndOrgs>() {
        @Override
        public ReceiveDoaminAndOrgs createFromParcel(Parcel source) {
            return new ReceiveDoaminAndOrgs(source);
        }

        @Override
        public ReceiveDoaminAndOrgs[] newArray(int size) {
            return new ReceiveDoaminAndOrgs[size];
        }
    };
}
