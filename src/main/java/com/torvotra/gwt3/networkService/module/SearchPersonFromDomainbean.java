/*
 * Plain holder for one person row: phone, org id, org name and full name, user id, head portrait,
 * real name, USERXID and ATTACH_ID. The getters return values as stored, so the String fields may
 * be null, unlike OrgSignData, whose getters map null to "".
 */
package com.torvotra.gwt3.networkService.module;

public class SearchPersonFromDomainbean {
    private String MOBILE_PHONE;
    /**
     * ORG_ID, USER_ID, USERXID and ATTACH_ID are primitive ints that read 0 when unset.
     * OrgSignData keeps USER_ID as a Long and ATTACH_ID as a String, so moving values between the
     * two types needs explicit conversion.
     */
    private int ORG_ID;
    private String ORG_NAME;
    private String ORG_ALL_NAME;
    private int USER_ID;
    private String HEAD_PORTRAIT;
    private String REAL_NAME;
    private int USERXID;
    private int ATTACH_ID;

    public String getMOBILE_PHONE() {
        return MOBILE_PHONE;
    }

    public void setMOBILE_PHONE(String MOBILE_PHONE) {
        this.MOBILE_PHONE = MOBILE_PHONE;
    }

    public int getORG_ID() {
        return ORG_ID;
    }

    public void setORG_ID(int ORG_ID) {
        this.ORG_ID = ORG_ID;
    }

    public String getORG_NAME() {
        return ORG_NAME;
    }

    public void setORG_NAME(String ORG_NAME) {
        this.ORG_NAME = ORG_NAME;
    }

    public String getORG_ALL_NAME() {
        return ORG_ALL_NAME;
    }

    public void setORG_ALL_NAME(String ORG_ALL_NAME) {
        this.ORG_ALL_NAME = ORG_ALL_NAME;
    }

    public int getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(int USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getHEAD_PORTRAIT() {
        return HEAD_PORTRAIT;
    }

    public void setHEAD_PORTRAIT(String HEAD_PORTRAIT) {
        this.HEAD_PORTRAIT = HEAD_PORTRAIT;
    }

    public String getREAL_NAME() {
        return REAL_NAME;
    }

    public void setREAL_NAME(String REAL_NAME) {
        this.REAL_NAME = REAL_NAME;
    }

    public int getUSERXID() {
        return USERXID;
    }

    public void setUSERXID(int USERXID) {
        this.USERXID = USERXID;
    }

    public int getATTACH_ID() {
        return ATTACH_ID;
    }

    public void setATTACH_ID(int ATTACH_ID) {
        this.ATTACH_ID = ATTACH_ID;
    }
}
