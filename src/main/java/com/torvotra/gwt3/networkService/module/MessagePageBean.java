/*
 * Holds one message summary: an app id and name, a message type id, unread, total and read counts,
 * a title, an id, a creation time and a type description. It implements Parcelable so instances
 * can be passed between Android components. writeToParcel and the Parcel constructor walk the
 * fields in one shared order that differs from the declaration order. The string getters return an
 * empty string for null, and the int fields default to 0.
 */
package com.torvotra.gwt3.networkService.module;

import android.os.Parcel;
import android.os.Parcelable;


public class MessagePageBean implements Parcelable {



    private int APP_ID;
    private String APP_NAME;
    private int MSG_TYPE_ID;
    private int UNREAD_COUNT;
    private String TITLE;
    private int ID;
    private String CREATE_TIME;
    private String TYPE_DESC;
    /**
     * No code here ties ALL_COUNT to READ_COUNT or UNREAD_COUNT; each count is set on its own.
     */
    private int ALL_COUNT;
    private int READ_COUNT;

    public int getAPP_ID() {
        return APP_ID;
    }

    public void setAPP_ID(int APP_ID) {
        this.APP_ID = APP_ID;
    }

    public String getAPP_NAME() {
        return APP_NAME == null ? "" : APP_NAME;
    }

    public void setAPP_NAME(String APP_NAME) {
        this.APP_NAME = APP_NAME;
    }

    public int getMSG_TYPE_ID() {
        return MSG_TYPE_ID;
    }

    public void setMSG_TYPE_ID(int MSG_TYPE_ID) {
        this.MSG_TYPE_ID = MSG_TYPE_ID;
    }

    public int getUNREAD_COUNT() {
        return UNREAD_COUNT;
    }

    public void setUNREAD_COUNT(int UNREAD_COUNT) {
        this.UNREAD_COUNT = UNREAD_COUNT;
    }

    public String getTITLE() {
        return TITLE == null ? "" : TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getCREATE_TIME() {
        return CREATE_TIME == null ? "" : CREATE_TIME;
    }

    public void setCREATE_TIME(String CREATE_TIME) {
        this.CREATE_TIME = CREATE_TIME;
    }

    public String getTYPE_DESC() {
        return TYPE_DESC == null ? "" : TYPE_DESC;
    }

    public void setTYPE_DESC(String TYPE_DESC) {
        this.TYPE_DESC = TYPE_DESC;
    }

    public int getALL_COUNT() {
        return ALL_COUNT;
    }

    public void setALL_COUNT(int ALL_COUNT) {
        this.ALL_COUNT = ALL_COUNT;
    }

    public int getREAD_COUNT() {
        return READ_COUNT;
    }

    public void setREAD_COUNT(int READ_COUNT) {
        this.READ_COUNT = READ_COUNT;
    }

    public MessagePageBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence (APP_ID, MSG_TYPE_ID, UNREAD_COUNT, then APP_NAME, TITLE, ID and the rest)
        // is the order on the wire. A Parcel carries no field names, so the Parcel constructor
        // must mirror it exactly, or values would land in the wrong fields or be read as the wrong
        // type.
        dest.writeInt(this.APP_ID);
        dest.writeInt(this.MSG_TYPE_ID);
        dest.writeInt(this.UNREAD_COUNT);
        dest.writeString(this.APP_NAME);
        dest.writeString(this.TITLE);
        dest.writeInt(this.ID);
        dest.writeString(this.CREATE_TIME);
        dest.writeString(this.TYPE_DESC);
        dest.writeInt(this.ALL_COUNT);
        dest.writeInt(this.READ_COUNT);
    }

    /**
     * Mirrors writeToParcel step by step; adding a field means adding it to both methods at the
     * same position.
     */
    protected MessagePageBean(Parcel in) {
        this.APP_ID = in.readInt();
        this.MSG_TYPE_ID = in.readInt();
        this.UNREAD_COUNT = in.readInt();
        this.APP_NAME = in.readString();
        this.TITLE = in.readString();
        this.ID = in.readInt();
        this.CREATE_TIME = in.readString();
        this.TYPE_DESC = in.readString();
        this.ALL_COUNT = in.readInt();
        this.READ_COUNT = in.readInt();
    }

    /**
     * Android looks up this static CREATOR to rebuild single instances and arrays from a Parcel,
     * so its name and public static final modifiers must stay as they are.
     */
    public static final Creator<MessagePageBean> CREATOR = new Creator<MessagePageBean>() {
        @Override
        public MessagePageBean createFromParcel(Parcel source) {
            return new MessagePageBean(source);
        }

        @Override
        public MessagePageBean[] newArray(int size) {
            return new MessagePageBean[size];
        }
    };
}
