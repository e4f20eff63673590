/*
 * Holds one forward-history entry: six text fields and an attachment number, accessed only through
 * getters and setters. The string getters return an empty string when a field is null, while
 * getATTA_ID returns the stored int, which is 0 if it was never set.
 */
package com.torvotra.gwt3.networkService.module;

public class ForWardHistoryList {
  private String FORWARD_DESC;             //转发备注
    private String DEPT_ALLNAME;              //部门全名称
    private String SMALL_IMG_PATH;              //图片路径
    private String CREATE_TIME;               //创建时间
    private String REAL_NAME;              //用户真实姓名
    private String TYPE_NAME;             //转发类型名称
    /**
     * A plain int, so a missing value shows as 0 rather than null and cannot be told apart from a
     * real 0.
     */
    private int ATTACH_ID;

    /**
     * Null becomes an empty string here and in the other string getters; the setters do not
     * convert anything.
     */
    public String getFORWARD_DESC() {
        return FORWARD_DESC==null? "":FORWARD_DESC;
    }

    public void setFORWARD_DESC(String FORWARD_DESC) {
        this.FORWARD_DESC = FORWARD_DESC;
    }

    public String getDEPT_ALLNAME() {
        return DEPT_ALLNAME==null? "":DEPT_ALLNAME;
    }

    public void setDEPT_ALLNAME(String DEPT_ALLNAME) {
        this.DEPT_ALLNAME = DEPT_ALLNAME;
    }

    public String getSMALL_IMG_PATH() {
        return SMALL_IMG_PATH==null? "":SMALL_IMG_PATH;
    }

    public void setSMALL_IMG_PATH(String SMALL_IMG_PATH) {
        this.SMALL_IMG_PATH = SMALL_IMG_PATH;
    }

    public String getCREATE_TIME() {
        return CREATE_TIME==null? "":CREATE_TIME;
    }

    public void setCREATE_TIME(String CREATE_TIME) {
        this.CREATE_TIME = CREATE_TIME;
    }

    public String getREAL_NAME() {
        return REAL_NAME==null? "":REAL_NAME;
    }

    public void setREAL_NAME(String REAL_NAME) {
        this.REAL_NAME = REAL_NAME;
    }

    public String getTYPE_NAME() {
        return TYPE_NAME==null? "":TYPE_NAME;
    }

    public void setTYPE_NAME(String TYPE_NAME) {
        this.TYPE_NAME = TYPE_NAME;
    }

    public int getATTACH_ID() {
        return ATTACH_ID;
    }

    public void setATTACH_ID(int ATTACH_ID) {
        this.ATTACH_ID = ATTACH_ID;
    }
}
