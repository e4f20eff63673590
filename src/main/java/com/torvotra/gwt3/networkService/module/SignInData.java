/*
 * Holds one sign-in status record of 15 strings plus a Long user id, and moves it through an
 * Android Parcel. Every String getter turns null into "", while getUSER_ID returns the raw Long,
 * which may be null. writeToParcel and the Parcel constructor must handle the 16 values in one
 * shared order. CREATOR calls that constructor when the platform rebuilds the object, and the
 * public no-argument constructor serves code that fills the fields through setters.
 */
package com.torvotra.gwt3.networkService.module;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 签收状态记录表
 */
public class SignInData implements Parcelable {

    /**
     MOBILE_PHONE
     RECEIVE_USER
     SIGN_TIME
     RECEIVE_ORG_ID
     DUTY
     ORG_ALL_NAME
     USER_ID
     REFUSE_REASON
     REFUSE_TIME
     NOTICE_ID
     CREATE_TIME
     USER_NAME
     HEAD_PORTRAIT
     REAL_NAME
     ATTACH_ID
     PHONE
     */
    private String MOBILE_PHONE;
    private String RECEIVE_USER;
    private String SIGN_TIME;
    private String RECEIVE_ORG_ID;
    private String DUTY;
    private String ORG_ALL_NAME;
    /**
     * The only non-String field and the only one whose getter has no null default; it is boxed, so
     * null can survive a parcel round trip.
     */
    private Long USER_ID;
    private String REFUSE_REASON;
    private String REFUSE_TIME;
    private String NOTICE_ID;
    private String CREATE_TIME;
    private String USER_NAME;
    private String HEAD_PORTRAIT;
    private String REAL_NAME;
    private String ATTACH_ID;
    private String PHONE;

    /**
     * Returns "" rather than null, so callers can call String methods on it without a null check;
     * the field itself keeps null, and writeToParcel writes that null as it is.
     */
    public String getSIGN_TIME() {
        return SIGN_TIME==null?"":SIGN_TIME;
    }

    public void setSIGN_TIME(String SIGN_TIME) {
        this.SIGN_TIME = SIGN_TIME;
    }

    public String getREFUSE_REASON() {
        return REFUSE_REASON==null?"":REFUSE_REASON;
    }

    public void setREFUSE_REASON(String REFUSE_REASON) {
        this.REFUSE_REASON = REFUSE_REASON;
    }

    public String getREFUSE_TIME() {
        return REFUSE_TIME==null?"":REFUSE_TIME;
    }

    public void setREFUSE_TIME(String REFUSE_TIME) {
        this.REFUSE_TIME = REFUSE_TIME;
    }

    public String getNOTICE_ID() {
        return NOTICE_ID==null?"":NOTICE_ID;
    }

    public void setNOTICE_ID(String NOTICE_ID) {
        this.NOTICE_ID = NOTICE_ID;
    }

    public String getMOBILE_PHONE() {
        return MOBILE_PHONE==null?"":MOBILE_PHONE;
    }

    public void setMOBILE_PHONE(String MOBILE_PHONE) {
        this.MOBILE_PHONE = MOBILE_PHONE;
    }

    public String getRECEIVE_USER() {
        return RECEIVE_USER==null?"":RECEIVE_USER;
    }

    public void setRECEIVE_USER(String RECEIVE_USER) {
        this.RECEIVE_USER = RECEIVE_USER;
    }

    public String getRECEIVE_ORG_ID() {
        return RECEIVE_ORG_ID==null?"":RECEIVE_ORG_ID;
    }

    public void setRECEIVE_ORG_ID(String RECEIVE_ORG_ID) {
        this.RECEIVE_ORG_ID = RECEIVE_ORG_ID;
    }

    public String getDUTY() {
        return DUTY==null?"":DUTY;
    }

    public void setDUTY(String DUTY) {
        this.DUTY = DUTY;
    }

    public String getORG_ALL_NAME() {
        return ORG_ALL_NAME==null?"":ORG_ALL_NAME;
    }

    public void setORG_ALL_NAME(String ORG_ALL_NAME) {
        this.ORG_ALL_NAME = ORG_ALL_NAME;
    }

    /**
     * May return null, unlike the String getters, and unboxing the result into a long throws
     * NullPointerException when no id was set.
     */
    public Long getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(Long USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getCREATE_TIME() {
        return CREATE_TIME==null?"":CREATE_TIME;
    }

    public void setCREATE_TIME(String CREATE_TIME) {
        this.CREATE_TIME = CREATE_TIME;
    }

    public String getUSER_NAME() {
        return USER_NAME==null?"":USER_NAME;
    }

    public void setUSER_NAME(String USER_NAME) {
        this.USER_NAME = USER_NAME;
    }

    public String getHEAD_PORTRAIT() {
        return HEAD_PORTRAIT==null?"":HEAD_PORTRAIT;
    }

    public void setHEAD_PORTRAIT(String HEAD_PORTRAIT) {
        this.HEAD_PORTRAIT = HEAD_PORTRAIT;
    }

    public String getREAL_NAME() {
        return REAL_NAME==null?"":REAL_NAME;
    }

    public void setREAL_NAME(String REAL_NAME) {
        this.REAL_NAME = REAL_NAME;
    }

    public String getATTACH_ID() {
        return ATTACH_ID==null?"":ATTACH_ID;
    }

    public void setATTACH_ID(String ATTACH_ID) {
        this.ATTACH_ID = ATTACH_ID;
    }

    public String getPHONE() {
        return PHONE==null?"":PHONE;
    }

    public void setPHONE(String PHONE) {
        this.PHONE = PHONE;
    }


    /**
     * Parcelable requires this field; the platform reads it to turn a Parcel back into SignInData
     * objects or arrays.
     */
    public static final Parcelable.Creator<SignInData> CREATOR = new Parcelable.Creator<SignInData>() {
        @Override
        public SignInData createFromParcel(Parcel source) {
            return new SignInData(source);
        }

        @Override
        public SignInData[] newArray(int size) {
            // Only allocates an array with size null slots; no elements are created here.
            return new SignInData[size];
        }
    };

    /**
     * Leaves every field null, so each String getter returns "" and getUSER_ID returns null until
     * setters run.
     */
    public SignInData() {
    }

    @Override
    public int describeContents() {
        // 0 marks that no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in SignInData(Parcel). REFUSE_REASON, REFUSE_TIME
        // and NOTICE_ID come last here, after PHONE, not where they are declared. Moving a line on
        // one side only would shift every later value into the wrong field.
        dest.writeString(this.MOBILE_PHONE);
        dest.writeString(this.RECEIVE_USER);
        dest.writeString(this.SIGN_TIME );
        dest.writeString(this.RECEIVE_ORG_ID);
        dest.writeString(this.DUTY);
        dest.writeString(this.ORG_ALL_NAME);
        // writeValue records a type tag with the value, so a null USER_ID is written as null
        // instead of failing as a primitive long write would.
        dest.writeValue(this.USER_ID );
        dest.writeString(this.CREATE_TIME);
        dest.writeString(this.USER_NAME);
        dest.writeString(this.HEAD_PORTRAIT);
        dest.writeString(this.REAL_NAME);
        dest.writeString(this.ATTACH_ID);
        dest.writeString(this.PHONE);
        dest.writeString(this.REFUSE_REASON);
        dest.writeString(this.REFUSE_TIME );
        dest.writeString(this.NOTICE_ID);

    }

    protected SignInData(Parcel in) {
       this.MOBILE_PHONE = in.readString();
       this.RECEIVE_USER = in.readString();
       this.SIGN_TIME = in.readString();
       this.RECEIVE_ORG_ID = in.readString();
       this.DUTY = in.readString();
       this.ORG_ALL_NAME = in.readString();
       // readValue returns Object, hence the cast. Long's class loader is passed to resolve the
       // stored type, and a written null reads back as null.
       this.USER_ID = (Long) in.readValue(Long.class.getClassLoader());
       this.CREATE_TIME = in.readString();
       this.USER_NAME = in.readString();
       this.HEAD_PORTRAIT = in.readString();
       this.REAL_NAME = in.readString();
       this.ATTACH_ID = in.readString();
       this.PHONE = in.readString();
       this.REFUSE_REASON = in.readString();
       this.REFUSE_TIME = in.readString();
       this.NOTICE_ID = in.readString();

    }
}
