/*
 * Holds one upload record, covering the uploader, phone, head image and attachment ids, together
 * with a nested list of attachment entries, and makes it Parcelable. String getters return empty
 * text for null, int fields read 0 when unset, and getATTA_INFOS returns an empty list when none
 * is set. writeToParcel and the Parcel constructor handle the same ten fields in the same order.
 * The list is written as a whole with writeList and read back with readList at the same position.
 */
package com.torvotra.gwt3.networkService.module;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FujianDateBean implements Parcelable {
    private String MOBILE_PHONE;     //电话
    private String HEADIMG;            //图片
    private ArrayList<FujianListBean> ATTA_INFOS;    //附件列表，当需要查看附件时用此
    private int NOTICE_ID;
    private String ATTA_IDS;          //附件id
    private String ORG_ALL_NAME;          //部门全名称
    private int UPLOAD_USER;              //用户id
    private int ID;                        //主键id
    private String REAL_NAME;          //用户真实姓名
    private int ATTACH_ID;

    public String getMOBILE_PHONE() {
        return MOBILE_PHONE==null? "":MOBILE_PHONE;
    }

    public void setMOBILE_PHONE(String MOBILE_PHONE) {
        this.MOBILE_PHONE = MOBILE_PHONE;
    }

    public String getHEADIMG() {
        return HEADIMG==null? "":HEADIMG;
    }

    public void setHEADIMG(String HEADIMG) {
        this.HEADIMG = HEADIMG;
    }

    public void setATTACH_ID(int ATTACH_ID) {
        this.ATTACH_ID = ATTACH_ID;
    }

    public int getATTACH_ID() {
        return ATTACH_ID;
    }

    /**
     * A null list gives back a new empty list that is not kept in the field, so changes made to it
     * do not reach this object.
     */
    public ArrayList<FujianListBean> getATTA_INFOS() {
        if (ATTA_INFOS==null){
            return new ArrayList<FujianListBean>();
        } else {
            return ATTA_INFOS;
        }
    }

    public void setATTA_INFOS(ArrayList<FujianListBean> ATTA_INFOS) {
        this.ATTA_INFOS = ATTA_INFOS;
    }

    public int getNOTICE_ID() {
        return NOTICE_ID;
    }

    public void setNOTICE_ID(int NOTICE_ID) {
        this.NOTICE_ID = NOTICE_ID;
    }

    public String getATTA_IDS() {
        return ATTA_IDS==null? "":ATTA_IDS;
    }

    public void setATTA_IDS(String ATTA_IDS) {
        this.ATTA_IDS = ATTA_IDS;
    }

    public String getORG_ALL_NAME() {
        return ORG_ALL_NAME==null? "":ORG_ALL_NAME;
    }

    public void setORG_ALL_NAME(String ORG_ALL_NAME) {
        this.ORG_ALL_NAME = ORG_ALL_NAME;
    }

    public int getUPLOAD_USER() {
        return UPLOAD_USER;
    }

    public void setUPLOAD_USER(int UPLOAD_USER) {
        this.UPLOAD_USER = UPLOAD_USER;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getREAL_NAME() {
        return REAL_NAME==null? "":REAL_NAME;
    }

    public void setREAL_NAME(String REAL_NAME) {
        this.REAL_NAME = REAL_NAME;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.MOBILE_PHONE);
        dest.writeString(this.HEADIMG);
        // The list sits third in the stream, so readList in the Parcel constructor must read it at
        // that same point or every later int and string shifts.
        dest.writeList(this.ATTA_INFOS);
        dest.writeInt(this.NOTICE_ID);
        dest.writeString(this.ATTA_IDS);
        dest.writeString(this.ORG_ALL_NAME);
        dest.writeInt(this.UPLOAD_USER);
        dest.writeInt(this.ID);
        dest.writeString(this.REAL_NAME);
        dest.writeInt(this.ATTACH_ID);
    }

    public FujianDateBean() {
    }

    /**
     * Reads fields in the order writeToParcel wrote them; for example, the first readInt after the
     * list fills NOTICE_ID because that int was written right after the list.
     */
    protected FujianDateBean(Parcel in) {
        this.MOBILE_PHONE = in.readString();
        this.HEADIMG = in.readString();
        // The field is set to a new list before readList adds the elements, so this constructor
        // never leaves it null.
        this.ATTA_INFOS = new ArrayList<FujianListBean>();
        // readList needs a class loader to recreate the elements, and FujianListBean's own loader
        // is passed for that.
        in.readList(this.ATTA_INFOS, FujianListBean.class.getClassLoader());
        this.NOTICE_ID = in.readInt();
        this.ATTA_IDS = in.readString();
        this.ORG_ALL_NAME = in.readString();
        this.UPLOAD_USER = in.readInt();
        this.ID = in.readInt();
        this.REAL_NAME = in.readString();
        this.ATTACH_ID = in.readInt();
    }

    /**
     * Android finds this field by name when unparcelling, so its name and modifiers must stay as
     * they are.
     */
    public static final Creator<FujianDateBean> CREATOR = new Creator<FujianDateBean>() {
        @Override
        public FujianDateBean createFromParcel(Parcel source) {
            return new FujianDateBean(source);
        }

        @Override
        public FujianDateBean[] newArray(int size) {
            return new FujianDateBean[size];
        }
    };
}
