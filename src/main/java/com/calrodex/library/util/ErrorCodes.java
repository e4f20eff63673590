/*
 * Numeric error code constants grouped by leading digit: the 10000s, the 20000s, 30001, the 50000s
 * and the 60000s. Only SERVER_ERROR carries a stated meaning; the other names repeat their own
 * values.
 */
package com.calrodex.library.util;

/**
 * 错误码
 *
 */
public class ErrorCodes {
    /**
     * Its value 20005 sits inside the 20001 to 20006 series, between ERROR_20004 and ERROR_20006.
     */
    public static final int SERVER_ERROR = 20005;// 服务器错误
    public static final int ERROR_20001 = 20001;
    public static final int ERROR_20002 = 20002;
    public static final int ERROR_20003 = 20003;
    public static final int ERROR_20004 = 20004;
    public static final int ERROR_20006 = 20006;
    public static final int ERROR_10000 = 10000;
    public static final int ERROR_10001 = 10001;
    public static final int ERROR_10002 = 10002;
    public static final int ERROR_10003 = 10003;
    public static final int ERROR_10004 = 10004;
    public static final int ERROR_30001 = 30001;
    public static final int ERROR_50000 = 50000;
    public static final int ERROR_50001 = 50001;
    public static final int ERROR_60000 = 60000;
    public static final int ERROR_60001 = 60001;
    public static final int ERROR_60003 = 60003;
    public static final int ERROR_60004 = 60004;
    public static final int ERROR_60005 = 60005;
    public static final int ERROR_60006 = 60006;
    public static final int ERROR_60007 = 60007;
    public static final int ERROR_60008 = 60008;
    public static final int ERROR_60009 = 60009;
    public static final int ERROR_600010 = 600010;
}
