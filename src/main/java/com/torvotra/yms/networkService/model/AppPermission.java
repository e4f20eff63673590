/*
 * Holds one permission entry, read from a record whose keys match the upper-case field names in
 * the sample below, together with a list of child entries one level down. Each String getter
 * returns "" for a missing value and getChilds returns an empty list, so callers can render or
 * iterate without null checks. The two int fields read as 0 until they are set.
 */
package com.torvotra.yms.networkService.model;

import java.util.ArrayList;
import java.util.List;

public class AppPermission {
    /**
     * DELETE_FLAG : 1
     * MODIFIER :
     * CREATOR :
     * ID : 1409051821038103L
     * URL : /lhhm  url是链接地址,NAME是三级目录级 然后下面有第四级
     * CREATE_TIME :
     * UPDATE_TIME :
     * childs : [{"ID":"6534446140356607V1","URL":"/ninetask/NineTaskList","NAME":"任务"},{"ID":"6534446140356607V1","URL":"/proposal/PROPOSALHomeList","NAME":"建议"},{"ID":"209080728L110mailList","URL":"/mailList/addressMailList","NAME":"通讯录"},{"ID":"1","URL":"/AttendanceActivity","NAME":"考勤签到"},{"ID":"2","URL":"/LeaveActivity2","NAME":"请假"},{"ID":"3","URL":"/bussiness/AddBusinessTripActivity","NAME":"出差"},{"ID":"4","URL":"/sb02/EndJieshun","NAME":"接顺签到"},{"ID":"5","URL":"/announce/AnnouncementFirstActivity","NAME":"公告"},{"ID":"6","URL":"/RewardActivity","NAME":"激励"},{"ID":"7","URL":"/wbm/WBMPlanSingle","NAME":"考核"},{"ID":"11","URL":"","NAME":"考勤记录"},{"ID":"9","URL":"","NAME":"加班"},{"ID":"12","URL":"","NAME":"考勤规则"},{"ID":"44","URL":"","NAME":"外出签到"}]
     */
    private int DELETE_FLAG;
    private String MODIFIER;
    private String CREATOR;
    private String ID;
    private String CREATE_TIME;
    private String UPDATE_TIME;
    private String URL;
    private String NAME;
    /**
     * Each child is an AppPermissionChilds with its own ID, URL and NAME. The sample shows two
     * children with the same ID, so ID alone may not tell children apart.
     */
    private List<AppPermissionChilds> childs;

    /**
     * No key in the sample maps to this field, so it stays 0 unless the record carries it or
     * setAPP_SHOW is called.
     */
    private int APP_SHOW;

    public int getDELETE_FLAG() {
        return DELETE_FLAG;
    }

    public void setDELETE_FLAG(int DELETE_FLAG) {
        this.DELETE_FLAG = DELETE_FLAG;
    }

    public String getMODIFIER() {
        return MODIFIER == null ? "" : MODIFIER;
    }

    public void setMODIFIER(String MODIFIER) {
        this.MODIFIER = MODIFIER;
    }

    public String getCREATOR() {
        return CREATOR == null ? "" : CREATOR;
    }

    public void setCREATOR(String CREATOR) {
        this.CREATOR = CREATOR;
    }

    public String getID() {
        return ID == null ? "" : ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getCREATE_TIME() {
        return CREATE_TIME == null ? "" : CREATE_TIME;
    }

    public void setCREATE_TIME(String CREATE_TIME) {
        this.CREATE_TIME = CREATE_TIME;
    }

    public String getUPDATE_TIME() {
        return UPDATE_TIME == null ? "" : UPDATE_TIME;
    }

    public void setUPDATE_TIME(String UPDATE_TIME) {
        this.UPDATE_TIME = UPDATE_TIME;
    }

    /**
     * When no list was set, each call returns a new empty list, so anything added to it is lost.
     * Call setChilds to attach a list that persists.
     */
    public List<AppPermissionChilds> getChilds() {
        if (childs == null){
            return new ArrayList<>();
        }
        return childs;
    }

    public void setChilds(List<AppPermissionChilds> childs) {
        this.childs = childs;
    }

    public String getURL() {
        return URL == null ? "" : URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getNAME() {
        return NAME == null ? "" : NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public int getAPP_SHOW() {
        return APP_SHOW;
    }

    public void setAPP_SHOW(int APP_SHOW) {
        this.APP_SHOW = APP_SHOW;
    }
}
