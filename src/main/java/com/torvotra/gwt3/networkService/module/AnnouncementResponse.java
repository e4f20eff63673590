/*
 * Response for one announcement's details. Besides the result and message strings, its data object
 * groups the announcement itself (TbAnnouncement), its attachments (FujianListBean), the receiving
 * domains and organisations (ReceiveDoaminAndOrgs) and a list of AnnoAttrs.
 */
package com.torvotra.gwt3.networkService.module;

import java.util.List;

public class AnnouncementResponse {
    private String result;
    private String msg;
    private DataResponse data;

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

    public DataResponse getData() {
        return data;
    }

    public void setData(DataResponse data) {
        this.data = data;
    }

    /**
     * Only attachmentList has a setter; tbAnnouncement, receiveDoaminAndOrgs and annoAttrs stay
     * null unless set by reflection.
     */
    public static class DataResponse {
        private TbAnnouncement tbAnnouncement;
        private List<FujianListBean> attachmentList;
        private List<ReceiveDoaminAndOrgs> receiveDoaminAndOrgs;
        private List<AnnoAttrs> annoAttrs;

        public TbAnnouncement getTbAnnouncement() {
            return tbAnnouncement;
        }

        public List<FujianListBean> getAttachmentList() {
            return attachmentList;
        }

        public void setAttachmentList(List<FujianListBean> attachmentList) {
            this.attachmentList = attachmentList;
        }

        public List<ReceiveDoaminAndOrgs> getReceiveDoaminAndOrgs() {
            return receiveDoaminAndOrgs;
        }

        public List<AnnoAttrs> getAnnoAttrs() {
            return annoAttrs;
        }
    }
}
