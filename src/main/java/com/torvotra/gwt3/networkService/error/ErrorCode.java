/*
 * Numeric network error codes, each paired with user-facing reason text, with lookup by number.
 */
package com.torvotra.gwt3.networkService.error;

public enum ErrorCode {

    NETWORKERROR(20002, "网络异常"),
    LOGINOUT(20001, "登录过期"),
    REQUESTERROR(20003, "网络请求异常"),
    REQUEST_TIMEOUT(20004, "网络连接超时"),
    RESPONSE_CHANGE(20006, "请求改变"),
    CONNECT_ERROR(20007, "网络错误"),
    EXCEPTION(40000, "异常"),
    ;

    private int value;
    private String reason;
    ErrorCode(int value, String reason) {
        this.value = value;
        this.reason = reason;
    }

    /**
     * Scans the constants in order. An unknown number such as 20005 throws
     * IllegalArgumentException instead of returning null.
     */
    public static ErrorCode fromValue(int value) {
        for (ErrorCode code : values()) {
            if (code.value == value) {
                return code;
            }
        }

        throw new IllegalArgumentException("No matching constant for [" + value + "]");
    }

    public int getValue() {
        return value;
    }

    public String getReason() {
        return reason;
    }

    /**
     * Enum constants are single shared instances, so these setters change the code for every user
     * in the process. setValue also changes what fromValue matches.
     */
    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setValue(int value) {
        this.value = value;
    }

}
