/*
 * Holds one course type record with four string fields and passes between Android components as a
 * Parcelable. writeToParcel writes CEATEUSER, TYPENAME, CEATETIME and CTYPEID in that order, and
 * the parcel constructor reads them back in the same order, so the two must change together. Each
 * getter returns "" for a null field, and a null written by writeString comes back as null.
 */
package com.torvotra.yms.networkService.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TypeData implements Parcelable {
        private String CEATEUSER;
        private String TYPENAME;
        private String CEATETIME;
        private String CTYPEID;

        public String getCEATEUSER() {
            return CEATEUSER == null ? "" : CEATEUSER;
        }

        public void setCEATEUSER(String CEATEUSER) {
            this.CEATEUSER = CEATEUSER;
        }

        public String getTYPENAME() {
            return TYPENAME == null ? "" : TYPENAME;
        }

        public void setTYPENAME(String TYPENAME) {
            this.TYPENAME = TYPENAME;
        }

        public String getCEATETIME() {
            return CEATETIME == null ? "" : CEATETIME;
        }

        public void setCEATETIME(String CEATETIME) {
            this.CEATETIME = CEATETIME;
        }

        public String getCTYPEID() {
            return CTYPEID == null ? "" : CTYPEID;
        }

        public void setCTYPEID(String CTYPEID) {
            this.CTYPEID = CTYPEID;
        }

        @Override
        public int describeContents() {
            // Returns 0 because all four fields are plain strings and none holds a file
            // descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.CEATEUSER);
            dest.writeString(this.TYPENAME);
            dest.writeString(this.CEATETIME);
            dest.writeString(this.CTYPEID);
        }

    /**
     * Leaves all four fields null, so the getters return "" until the setters are called.
     */
    public TypeData() {
    }

    protected TypeData(Parcel in) {
        this.CEATEUSER = in.readString();
        this.TYPENAME = in.readString();
        this.CEATETIME = in.readString();
        this.CTYPEID = in.readString();
    }

    /**
     * Android reads this static CREATOR to rebuild a TypeData through the protected parcel
     * constructor.
     */
    public static final Parcelable.Creator<TypeData> CREATOR = new Parcelable.Creator<TypeData>() {
        @Override
        public TypeData createFromParcel(Parcel source) {
            return new TypeData(source);
        }

        @Override
        public TypeData[] newArray(int size) {
            return new TypeData[size];
        }
    };
}
