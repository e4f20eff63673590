/*
 * Describes a category of files by title, a list of extensions and an integer code, and can be
 * passed in a Parcel. getIconId returns that integer code.
 */
package com.dalderio.fileselectlibrary.filepicker.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 文件类型
 */

public class FileType implements Parcelable {
    private String title;
    private int typeCode;
    /**
     * Public and returned directly by getExtensions, so callers share the same array.
     */
    public String[] extensions;

    public FileType(String title, String[] extensions, int typeCode) {
        this.title = title;
        this.typeCode = typeCode;
        this.extensions = extensions;
    }

    protected FileType(Parcel in) {
        this.title = in.readString();
        this.typeCode = in.readInt();
        this.extensions = in.createStringArray();
    }

    public String getTitle() {
        return title;
    }

    public int getIconId() {
        return typeCode;
    }

    public String[] getExtensions() {
        return extensions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads title, typeCode and extensions in this same order.
        dest.writeString(this.title);
        dest.writeInt(this.typeCode);
        dest.writeStringArray(this.extensions);
    }

    public static final Creator<FileType> CREATOR = new Creator<FileType>() {
        @Override
        public FileType createFromParcel(Parcel source) {
            return new FileType(source);
        }

        @Override
        public FileType[] newArray(int size) {
            return new FileType[size];
        }
    };
}
