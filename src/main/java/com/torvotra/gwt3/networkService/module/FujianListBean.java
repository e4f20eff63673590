/*
 * Describes one attachment as six strings (path, small image name, stored name, original name,
 * size and suffix) and lets it travel inside an Android Parcel. writeToParcel and the Parcel
 * constructor handle the fields in the same fixed order, and CREATOR is what Android uses to
 * rebuild the object from that stream.
 */
package com.torvotra.gwt3.networkService.module;

import android.os.Parcel;
import android.os.Parcelable;

public class FujianListBean implements Parcelable {
    private String attaPath;
    private String smallImgName;
    private String storeName;
    private String originalName;
    /**
     * Size is kept as text, so any arithmetic or comparison on it needs parsing first.
     */
    private String attaSize;
    private String suffix;

    public String getAttaPath() {
        return attaPath;
    }

    public void setAttaPath(String attaPath) {
        this.attaPath = attaPath;
    }

    public String getSmallImgName() {
        return smallImgName;
    }

    public void setSmallImgName(String smallImgName) {
        this.smallImgName = smallImgName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getOriginalName() {
        return originalName;
    }

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }

    public String getAttaSize() {
        return attaSize;
    }

    public void setAttaSize(String attaSize) {
        this.attaSize = attaSize;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public FujianListBean() {
    }

    /**
     * Reads the six strings back in exactly the order writeToParcel wrote them; reordering either
     * side without the other shifts every value into the wrong field. A null field round-trips as
     * null.
     */
    protected FujianListBean(Parcel in) {
        this.attaPath = in.readString();
        this.smallImgName = in.readString();
        this.storeName = in.readString();
        this.originalName = in.readString();
        this.attaSize = in.readString();
        this.suffix = in.readString();
    }

    /**
     * Returns 0 because only strings are written and no file descriptors are involved.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.attaPath);
        dest.writeString(this.smallImgName);
        dest.writeString(this.storeName);
        dest.writeString(this.originalName);
        dest.writeString(this.attaSize);
        dest.writeString(this.suffix);
    }

    /**
     * Android looks up this static field by the name CREATOR when unparceling; newArray returns an
     * array of the requested size with every slot null.
     */
    public static final Creator<FujianListBean> CREATOR = new Creator<FujianListBean>() {
        @Override
        public FujianListBean createFromParcel(Parcel source) {
            return new FujianListBean(source);
        }

        @Override
        public FujianListBean[] newArray(int size) {
            return new FujianListBean[size];
        }
    };
}
