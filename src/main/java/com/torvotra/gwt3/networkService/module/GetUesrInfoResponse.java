/*
 * Holds a reply with result, msg and a GetUserInfoData payload, and lets the whole reply be passed
 * inside an Android Parcel. writeToParcel writes the two strings then the payload, and the Parcel
 * constructor reads them back in that same order, with CREATOR rebuilding the object on the
 * receiving side.
 */
package com.torvotra.gwt3.networkService.module;

import android.os.Parcel;
import android.os.Parcelable;

public class GetUesrInfoResponse implements Parcelable {
    private String result;
    private String msg;
    private GetUserInfoData data;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public GetUserInfoData getData() {
        return data;
    }

    public void setData(GetUserInfoData data) {
        this.data = data;
    }

    public GetUesrInfoResponse() {
    }

    protected GetUesrInfoResponse(Parcel in) {
        this.result = in.readString();
        this.msg = in.readString();
        // The GetUserInfoData class loader lets the payload's class be found while reading; a null
        // payload written by writeParcelable reads back as null.
        this.data = in.readParcelable(GetUserInfoData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.result);
        dest.writeString(this.msg);
        dest.writeParcelable(this.data, flags);
    }

    public static final Creator<GetUesrInfoResponse> CREATOR = new Creator<GetUesrInfoResponse>() {
        @Override
        public GetUesrInfoResponse createFromParcel(Parcel source) {
            return new GetUesrInfoResponse(source);
        }

        @Override
        public GetUesrInfoResponse[] newArray(int size) {
            return new GetUesrInfoResponse[size];
        }
    };
}
