/*
 * Holds one file in an upload list: its remote url, local path, name, selected flag, thumbnail
 * bitmap and raw bytes. It implements Parcelable so instances can travel in Intents and Bundles.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, and CREATOR
 * is what the platform uses to rebuild instances.
 */
package com.calrodex.library.util;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class ZSLUploadFileModel implements Parcelable {

    /**
     * 在线地址
     */
    private String url;

    /**
     * 本地地址
     */
    private String path;

    /**
     * 文件名字
     */
    private String fileName;

    /**
     * 当前是否选中
     */
    private boolean checked = false;

    /**
     * 生成图
     */
    private Bitmap thumbnail;

    /**
     * Raw file contents; null unless set, and carried through the parcel with the other fields.
     */
    private byte[] fileData;

    public ZSLUploadFileModel() {
        super();
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public byte[] getFileData() {
        return fileData;
    }

    public void setFileData(byte[] fileData) {
        this.fileData = fileData;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order url, path, fileName, thumbnail, fileData, checked, and the Parcel
        // constructor reads in exactly this order; changing one side alone misreads every later
        // field.
        dest.writeString(this.url);
        dest.writeString(this.path);
        dest.writeString(this.fileName);
        dest.writeParcelable(this.thumbnail, flags);
        dest.writeByteArray(fileData);
        // The flag is written as byte 1 or 0 and read back as true for any nonzero byte.
        dest.writeByte(checked ? (byte) 1 : (byte) 0);
    }

    protected ZSLUploadFileModel(Parcel in) {
        this.url = in.readString();
        this.path = in.readString();
        this.fileName = in.readString();
        // Bitmap's class loader is passed so the thumbnail parcelable can be recreated.
        this.thumbnail = in.readParcelable(Bitmap.class.getClassLoader());
        this.fileData = in.createByteArray();
        this.checked = in.readByte() != 0;
    }

    public static final Creator<ZSLUploadFileModel> CREATOR = new Creator<ZSLUploadFileModel>() {
        @Override
        public ZSLUploadFileModel createFromParcel(Parcel source) {
            return new ZSLUploadFileModel(source);
        }

        @Override
        public ZSLUploadFileModel[] newArray(int size) {
            return new ZSLUploadFileModel[size];
        }
    };
}
