/*
 * Holds a reply whose data wraps a MsgSendNoticeBean under tbNotice, so the returned notice can
 * then be carried on in a Parcel.
 */
package com.torvotra.gwt3.networkService.module;

public class MsgSendResponse {
    private String result;
    private String msg;
    private MsgInfoData data;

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

    public MsgInfoData getData() {
        return data;
    }

    public void setData(MsgInfoData data) {
        this.data = data;
    }

    /**
     * Shares its simple name with MsgInfoResponse.MsgInfoData but holds the Parcelable
     * MsgSendNoticeBean; this holder is not Parcelable itself.
     */
    public static class MsgInfoData {
        private MsgSendNoticeBean tbNotice;

        public MsgSendNoticeBean getTbNotice() {
            return tbNotice;
        }

        public void setTbNotice(MsgSendNoticeBean tbNotice) {
            this.tbNotice = tbNotice;
        }
    }
}
