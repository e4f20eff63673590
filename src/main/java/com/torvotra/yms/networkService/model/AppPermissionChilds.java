/*
 * Holds one child entry of an AppPermission: the ID, URL and NAME from the record, plus a resId
 * that the record does not carry.
 */
package com.torvotra.yms.networkService.model;

public class AppPermissionChilds {

    /**
     * ID : 6534446140356607V1
     * URL : /ninetask/NineTaskList
     * NAME : 任务
     */

    private String ID;
    private String URL;
    private String NAME;

    /**
     * Stays 0 until setResId is called, because no key in the sample maps to it.
     */
    private int resId;

    public String getID() {
        return ID == null ? "" : ID;
    }

    public void setID(String ID) {
        this.ID = ID;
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

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
