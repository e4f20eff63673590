/*
 * Holds shared integer constants: a camera request code, a server-error code, numbered error codes
 * and paging defaults.
 */
package com.torvotra.gwt3.common.support;

public class AppConstants {

    /**
     * 常用常量
     */
    public final static int CAMERA = 50001;//相机操作
    /**
     * 20005 is named here, so the ERROR_CODE_2000x series skips it.
     */
    public final static int SERVER_ERROR = 20005;//服务器报错

    /**
     * Each ERROR_CODE_ name ends in its own value; for example, ERROR_CODE_40003 is 40003.
     */
    public static final int ERROR_CODE_20001 = 20001;
    public static final int ERROR_CODE_20002 = 20002;
    public static final int ERROR_CODE_20003 = 20003;
    public static final int ERROR_CODE_20004 = 20004;
    public static final int ERROR_CODE_20006 = 20006;
    public static final int ERROR_CODE_20007 = 20007;
    public static final int ERROR_CODE_20 = 20;

    public static final int ERROR_CODE_40000 = 40000;
    public static final int ERROR_CODE_40001 = 40001;
    public static final int ERROR_CODE_40002 = 40002;
    public static final int ERROR_CODE_40003 = 40003;
    public static final int ERROR_CODE_40005 = 40005;

    //获取列表数据默认开始的index
    public static final int FIRST_PAGE = 1;
    //分页获取数据默认每页的条目数量
    public static final int DEFAULT_PAGE_SIZE = 10;
    /**
     * Holds the same 10 as DEFAULT_PAGE_SIZE but is a separate constant, so changing one leaves
     * the other as is.
     */
    public static final int pageSize = 10;


    public static final int ERROR_CODE_50002 = 50002;
    public static final int ERROR_CODE_50003 = 50003;
    public static final int ERROR_CODE_50004 = 50004;

    public static final int ERROR_CODE_60001 = 60001;
    public static final int ERROR_CODE_60002 = 60002;
    public static final int ERROR_CODE_60003 = 60003;
    public static final int ERROR_CODE_60004 = 60004;
    public static final int ERROR_CODE_60005 = 60005;
    public static final int ERROR_CODE_60006 = 60006;
    public static final int ERROR_CODE_60007 = 60007;
    public static final int ERROR_CODE_60008 = 60008;
    public static final int ERROR_CODE_60009 = 60009;

    public static final int ERROR_CODE_70001 = 70001;

    public static final int ERROR_CODE_80001 = 80001;

    public static final int ERROR_CODE_80002 = 80002;

    public static final int ERROR_CODE_80003 = 80003;
}
