/*
 * Holds one record of receiving-department data with its attachment list and carries it between
 * Android components as a Parcelable. Setters store values as given, while the String getters turn
 * null into "" and the list getter turns null into an empty list, so readers only see null from
 * the Long id. writeToParcel and the Parcel constructor walk the nine fields in the same fixed
 * order, and CREATOR wraps that constructor for the framework.
 */
package com.torvotra.gwt3.networkService.module;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AccessPageBeanData implements Parcelable {

    /**
     * Boxed Long so an unset id stays null; its getter passes null through, unlike the String
     * getters.
     */
    private Long RECEIVE_ORG_ID;//接收部门id
    private String ATTA_IDS;//附件
    private String RECEIVE_NAME;//接收部门name
    private String ORG_ALL_NAME;//接收下属部门name
    private int RECEUSERNUM;//接收个数
    private String DATA_TYPE;
    private String HEAD_PORTRA;//头像
    private int ATTACH_ID;
    private List<FujianListBean> ATTA_INFOS;

    public Long getRECEIVE_ORG_ID() {
        return RECEIVE_ORG_ID;
    }

    public void setRECEIVE_ORG_ID(Long RECEIVE_ORG_ID) {
        this.RECEIVE_ORG_ID = RECEIVE_ORG_ID;
    }

    public String getATTA_IDS() {
        return ATTA_IDS==null?"":ATTA_IDS;
    }

    public void setATTA_IDS(String ATTA_IDS) {
        this.ATTA_IDS = ATTA_IDS;
    }

    public String getRECEIVE_NAME() {
        return RECEIVE_NAME==null?"":RECEIVE_NAME;
    }

    public void setRECEIVE_NAME(String RECEIVE_NAME) {
        this.RECEIVE_NAME = RECEIVE_NAME;
    }

    public String getORG_ALL_NAME() {
        return ORG_ALL_NAME==null?"":ORG_ALL_NAME;
    }

    public void setORG_ALL_NAME(String ORG_ALL_NAME) {
        this.ORG_ALL_NAME = ORG_ALL_NAME;
    }

    public int getRECEUSERNUM() {
        return RECEUSERNUM;
    }

    public void setRECEUSERNUM(int RECEUSERNUM) {
        this.RECEUSERNUM = RECEUSERNUM;
    }

    public String getDATA_TYPE() {
        return DATA_TYPE==null?"":DATA_TYPE;
    }

    public void setDATA_TYPE(String DATA_TYPE) {
        this.DATA_TYPE = DATA_TYPE;
    }

    public String getHEAD_PORTRA() {
        return HEAD_PORTRA==null?"":HEAD_PORTRA;
    }

    public void setHEAD_PORTRA(String HEAD_PORTRA) {
        this.HEAD_PORTRA = HEAD_PORTRA;
    }

    public int getATTACH_ID() {
        return ATTACH_ID;
    }

    public void setATTACH_ID(int ATTACH_ID) {
        this.ATTACH_ID = ATTACH_ID;
    }

    /**
     * When no list was set this returns a new empty ArrayList on each call, so items added to that
     * result are not kept; call setATTA_INFOS to store a list.
     */
    public List<FujianListBean> getATTA_INFOS() {
        if (ATTA_INFOS == null) {
            return new ArrayList<>();
        }
        return ATTA_INFOS;
    }

    public void setATTA_INFOS(List<FujianListBean> ATTA_INFOS) {
        this.ATTA_INFOS = ATTA_INFOS;
    }

    public AccessPageBeanData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly, since a Parcel is read back
        // by position; writeValue tags the Long with its type so a null id survives the trip.
        dest.writeValue(this.RECEIVE_ORG_ID);
        dest.writeString(this.ATTA_IDS);
        dest.writeString(this.RECEIVE_NAME);
        dest.writeString(this.ORG_ALL_NAME);
        dest.writeInt(this.RECEUSERNUM);
        dest.writeString(this.DATA_TYPE);
        dest.writeString(this.HEAD_PORTRA);
        dest.writeInt(this.ATTACH_ID);
        // writeTypedList records a null list as a length of -1, which createTypedArrayList reads
        // back as null rather than as an empty list.
        dest.writeTypedList(this.ATTA_INFOS);
    }

    /**
     * Reads fields in the same order they were written; a new field has to be added at the same
     * spot in both methods.
     */
    protected AccessPageBeanData(Parcel in) {
        this.RECEIVE_ORG_ID = (Long) in.readValue(Long.class.getClassLoader());
        this.ATTA_IDS = in.readString();
        this.RECEIVE_NAME = in.readString();
        this.ORG_ALL_NAME = in.readString();
        this.RECEUSERNUM = in.readInt();
        this.DATA_TYPE = in.readString();
        this.HEAD_PORTRA = in.readString();
        this.ATTACH_ID = in.readInt();
        this.ATTA_INFOS = in.createTypedArrayList(FujianListBean.CREATOR);
    }

    public static final Creator<AccessPageBeanData> CREATOR = new Creator<AccessPageBeanData>() {
        @Override
        public AccessPageBeanData createFromParcel(Parcel source) {
            return new AccessPageBeanData(source);
        }

        @Override
        public AccessPageBeanData[] newArray(int size) {
            return new AccessPageBeanData[size];
        }
    };
}
