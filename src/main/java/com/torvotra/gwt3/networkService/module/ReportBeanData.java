/*
 * Describes one report as six strings (real name, report time, content type, cause, app id and
 * content id) and lets it be passed inside an Android Parcel. writeToParcel and the Parcel
 * constructor use the same field order, and CREATOR rebuilds instances from that stream.
 */
package com.torvotra.gwt3.networkService.module;

import android.os.Parcel;
import android.os.Parcelable;

public class ReportBeanData implements Parcelable {
    private String realName;
    private String reportTime;
    private String contentType;
    private String cause;
    private String appId;
    private String contentId;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * reportTime, contentType, cause and contentId have no setters, so within this class only the
     * Parcel constructor assigns them.
     */
    public String getReportTime() {
        return reportTime;
    }

    public String getContentType() {
        return contentType;
    }

    public String getCause() {
        return cause;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getContentId() {
        return contentId;
    }

    public ReportBeanData() {
    }

    /**
     * Reads in the same order writeToParcel writes; changing one side without the other moves
     * values into the wrong fields.
     */
    protected ReportBeanData(Parcel in) {
        this.realName = in.readString();
        this.reportTime = in.readString();
        this.contentType = in.readString();
        this.cause = in.readString();
        this.appId = in.readString();
        this.contentId = in.readString();
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.realName);
        dest.writeString(this.reportTime);
        dest.writeString(this.contentType);
        dest.writeString(this.cause);
        dest.writeString(this.appId);
        dest.writeString(this.contentId);
    }

    public static final Creator<ReportBeanData> CREATOR = new Creator<ReportBeanData>() {
        @Override
        public ReportBeanData createFromParcel(Parcel source) {
            return new ReportBeanData(source);
        }

        @Override
        public ReportBeanData[] newArray(int size) {
            return new ReportBeanData[size];
        }
    };
}
