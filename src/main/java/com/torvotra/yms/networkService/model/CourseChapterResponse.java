/*
 * Reply envelope of an int code, a message and a CourseChapterData payload. The code reads 0 when
 * never set, and the other two start null.
 */
package com.torvotra.yms.networkService.model;

public class CourseChapterResponse {
    private int code;
    private String message;
    private CourseChapterData data;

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

    public CourseChapterData getData() {
        return data;
    }

    public void setData(CourseChapterData data) {
        this.data = data;
    }
}
