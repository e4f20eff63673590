/*
 * Wraps the reply to a submitted report: a status code that defaults to -1, a message, and a
 * ReportResponse holding the report, a draft value and the attached files. Only the nested string
 * getter and the file-list getter replace null. getData and getCourseThinkingReport may return
 * null.
 */
package com.torvotra.yms.networkService.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 上报完成后 重新返回当前数据
 */
public class ThinkReportResponse {

    /**
     * data : {"courseThinkingReport":{},"draft":"60","fileList":[]}
     * code : 200
     * message : 思想上报成功
     */

    private ReportResponse data;
    private int code = -1;
    private String message;

    /**
     * This is a non-static inner class, so each instance needs an enclosing ThinkReportResponse.
     */
    public class ReportResponse{
        private CourseThinkingReport courseThinkingReport;
        /**
         * Kept as a String even though the sample value is numeric, so compare it as text or parse
         * it first.
         */
        private String draft;
        private List<UploadAccessResponse.AccessData> fileList;

        public CourseThinkingReport getCourseThinkingReport() {
            return courseThinkingReport;
        }

        public void setCourseThinkingReport(CourseThinkingReport courseThinkingReport) {
            this.courseThinkingReport = courseThinkingReport;
        }

        public String getDraft() {
            return draft == null ? "" : draft;
        }

        public void setDraft(String draft) {
            this.draft = draft;
        }

        /**
         * Returns a new empty list on each call when unset, so additions to that list are not
         * kept.
         */
        public List<UploadAccessResponse.AccessData> getFileList() {
            if (fileList == null){
                return new ArrayList<>();
            }
            return fileList;
        }

        public void setFileList(List<UploadAccessResponse.AccessData> fileList) {
            this.fileList = fileList;
        }
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ReportResponse getData() {
        return data;
    }

    public void setData(ReportResponse data) {
        this.data = data;
    }
}
