/*
 * Carries the same receiving-department fields as AccessPageBeanData plus a contact phone, a
 * notice id, a Long id, a portrait string and a real name, and moves them between Android
 * components as a Parcelable. String getters map null to "", the list getter maps null to a new
 * empty list, and the two Long fields pass null through. writeToParcel and the Parcel constructor
 * share one fixed order of fourteen values, and CREATOR exposes that constructor to the framework.
 */
package com.torvotra.gwt3.networkService.module;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AccessPeoplePageBeanData implements Parcelable {
    private Long RECEIVE_ORG_ID;//接收部门id
    private String ATTA_IDS;//附件
    private String RECEIVE_NAME;//接收部门name
    private String ORG_ALL_NAME;//接收下属部门name
    private int RECEUSERNUM;//接收个数
    private String DATA_TYPE;
    private String HEAD_PORTRA;//头像
    private int ATTACH_ID;//附件id
    private String MOBILE_PHONE;//人的联系电话
    private String NOTICE_ID;//通知id
    private List<FujianListBean> ATTA_INFOS;//附件列表
    /**
     * Boxed like RECEIVE_ORG_ID so null means unset; getId returns it unchanged, so callers
     * unboxing to long must check for null first.
     */
    private Long id;
    /**
     * Separate from HEAD_PORTRA; each has its own getter, setter and Parcel slot, so setting one
     * leaves the other untouched.
     */
    private String HEAD_PORTRAIT;
    private String REAL_NAME;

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
     * Returns a fresh empty ArrayList when nothing was set, so additions to that result are lost
     * unless passed back through setATTA_INFOS.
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

    public String getMOBILE_PHONE() {
        return MOBILE_PHONE==null?"":MOBILE_PHONE;
    }

    public void setMOBILE_PHONE(String MOBILE_PHONE) {
        this.MOBILE_PHONE = MOBILE_PHONE;
    }

    public String getNOTICE_ID() {
        return NOTICE_ID==null?"":NOTICE_ID;
    }

    public void setNOTICE_ID(String NOTICE_ID) {
        this.NOTICE_ID = NOTICE_ID;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public AccessPeoplePageBeanData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is the wire format: the constructor reads values back by position, so any
        // reordering or insertion must be mirrored there or later fields receive the wrong data.
        dest.writeValue(this.RECEIVE_ORG_ID);
        dest.writeString(this.ATTA_IDS);
        dest.writeString(this.RECEIVE_NAME);
        dest.writeString(this.ORG_ALL_NAME);
        dest.writeInt(this.RECEUSERNUM);
        dest.writeString(this.DATA_TYPE);
        dest.writeString(this.HEAD_PORTRA);
        dest.writeInt(this.ATTACH_ID);
        dest.writeString(this.MOBILE_PHONE);
        dest.writeString(this.NOTICE_ID);
        // The typed list sits between NOTICE_ID and id; a null list is written as length -1 and
        // comes back null, not empty.
        dest.writeTypedList(this.ATTA_INFOS);
        // writeValue tags the value with its type, which lets a null id round-trip where writeLong
        // could not hold null.
        dest.writeValue(this.id);
        dest.writeString(this.HEAD_PORTRAIT);
        dest.writeString(this.REAL_NAME);
    }

    protected AccessPeoplePageBeanData(Parcel in) {
        this.RECEIVE_ORG_ID = (Long) in.readValue(Long.class.getClassLoader());
        this.ATTA_IDS = in.readString();
        this.RECEIVE_NAME = in.readString();
        this.ORG_ALL_NAME = in.readString();
        this.RECEUSERNUM = in.readInt();
        this.DATA_TYPE = in.readString();
        this.HEAD_PORTRA = in.readString();
        this.ATTACH_ID = in.readInt();
        this.MOBILE_PHONE = in.readString();
        this.NOTICE_ID = in.readString();
        // Each element is built by FujianListBean.CREATOR, so the list contents depend on that
        // class's own Parcel methods.
        this.ATTA_INFOS = in.createTypedArrayList(FujianListBean.CREATOR);
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.HEAD_PORTRAIT = in.readString();
        this.REAL_NAME = in.readString();
    }

    /**
     * CREATOR is the static field the Android framework looks up by name to rebuild instances;
     * newArray only allocates, leaving every slot null.
     */
    public static final Creator<AccessPeoplePageBeanData> CREATOR = new Creator<AccessPeoplePageBeanData>() {
        @Override
        public AccessPeoplePageBeanData createFromParcel(Parcel source) {
            return new AccessPeoplePageBeanData(source);
        }

        @Override
        public AccessPeoplePageBeanData[] newArray(int size) {
            return new AccessPeoplePageBeanData[size];
        }
    };
}
