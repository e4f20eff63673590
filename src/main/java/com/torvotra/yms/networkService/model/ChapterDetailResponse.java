/*
 * Reply envelope of an int code, a message and a ChapterDetailData payload. Unlike the gwt3
 * envelopes, the status is a primitive int, so it reads 0 when never set.
 */
package com.torvotra.yms.networkService.model;

public class ChapterDetailResponse {
    private int code;
    private String message;
    private ChapterDetailData data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ChapterDetailData getData() {
        return data;
    }

    public void setData(ChapterDetailData data) {
        this.data = data;
    }
}
