/*
 * Holds one department entry with ids, a full name, a child count and a count string. Most string
 * getters turn null into an empty string, but getGroupId returns the raw field and can give null.
 */
package com.torvotra.gwt3.networkService.module;

public class FrequentDepartment {
    private String groupId;
    private String ROW_ID;
    private String orgId;
    private String orgDetailId;
    private String orgAllName;
    /**
     * An int field, so it reads 0 until it is set.
     */
    private int CHILDNUM;
    private String receNum;

    public String getReceNum() {
        return receNum==null? "":receNum;
    }

    public void setReceNum(String receNum) {
        this.receNum = receNum;
    }

    public int getCHILDNUM() {
        return CHILDNUM;
    }

    public void setCHILDNUM(int CHILDNUM) {
        this.CHILDNUM = CHILDNUM;
    }

    /**
     * Unlike the other string getters, this returns null when the field is unset, so callers must
     * check before using it.
     */
    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getROW_ID() {
        return ROW_ID==null? "":ROW_ID;
    }

    public void setROW_ID(String ROW_ID) {
        this.ROW_ID = ROW_ID;
    }

    public String getOrgId() {
        return orgId==null? "":orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgDetailId() {
        return orgDetailId==null? "":orgDetailId;
    }

    public void setOrgDetailId(String orgDetailId) {
        this.orgDetailId = orgDetailId;
    }

    public String getOrgAllName() {
        return orgAllName==null? "":orgAllName;
    }

    public void setOrgAllName(String orgAllName) {
        this.orgAllName = orgAllName;
    }
}
