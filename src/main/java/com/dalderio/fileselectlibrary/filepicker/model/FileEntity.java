/*
 * Holds one file entry for the picker: its path, optional File, display data, size and selection
 * flag, and carries it between components as a Parcelable. Two entities are equal when their paths
 * match, which is what the shared selection relies on for lookups and removal.
 */
package com.dalderio.fileselectlibrary.filepicker.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * 每个文件
 */

public class FileEntity implements Parcelable {
    /**
     * Size in bytes; the picker compares it against a megabyte limit converted to bytes and
     * refuses 0.
     */
    private long size;

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    private int id;
    private String name;
    private String path; //文件路径
    private String mimeType;
    private String extension; //文件后缀
    private String sizeText; //文件大小
    private FileType fileType;
    /**
     * Mirrors whether this entry is in the selection; the fragments update it alongside the
     * selection set.
     */
    private boolean selected; //是否选中
    private File file;

    public FileEntity(int id, String name, String path) {
        this.id = id;
        this.name = name;
        this.path = path;
    }

    /**
     * Used for entries built from a File; id, name and the other display fields stay unset.
     */
    public FileEntity(String path, File file, boolean selected) {
        this.path = path;
        this.file = file;
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FileEntity)) return false;
        FileEntity that = (FileEntity) o;
        return path.equals(that.path);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }


    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getSizeText() {
        return sizeText;
    }

    public void setSizeText(String sizeText) {
        this.sizeText = sizeText;
    }

    public FileType getFileType() {
        return fileType;
    }

    public void setFileType(FileType fileType) {
        this.fileType = fileType;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.path);
        dest.writeString(this.mimeType);
        dest.writeString(this.extension);
        dest.writeString(this.sizeText);
        dest.writeParcelable(this.fileType, flags);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        // File is written as a Serializable since it is not Parcelable.
        dest.writeSerializable(this.file);
        dest.writeLong(this.size);
    }

    protected FileEntity(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.path = in.readString();
        this.mimeType = in.readString();
        this.extension = in.readString();
        this.sizeText = in.readString();
        // FileType's class loader is passed so the nested Parcelable can be rebuilt.
        this.fileType = in.readParcelable(FileType.class.getClassLoader());
        this.selected = in.readByte() != 0;
        this.file = (File)in.readSerializable();
        this.size = in.readLong();
    }

    public static final Creator<FileEntity> CREATOR = new Creator<FileEntity>() {
        @Override
        public FileEntity createFromParcel(Parcel source) {
            return new FileEntity(source);
        }

        @Override
        public FileEntity[] newArray(int size) {
            return new FileEntity[size];
        }
    };
}
