/*
 * Bundles a SysUser object with four string fields for role, organization, resource and app
 * values, each with a plain setter and a getter that returns null when unset.
 */
package com.torvotra.gwt3.networkService.module;


public class LoginInfo {

    private String sysRole;
    private SysUser sysUser;
    /**
     * A String here, unlike the SysOrg object held by GetUserInfoData; nothing in this class
     * converts between the two.
     */
    private String sysOrg;
    private String sysResource;
    private String sysApp;

    public void setSysRole(String sysRole) {
        this.sysRole = sysRole;
    }

    public String getSysRole() {
        return sysRole;
    }

    public void setSysUser(SysUser sysUser) {
        this.sysUser = sysUser;
    }

    public SysUser getSysUser() {
        return sysUser;
    }

    public void setSysOrg(String sysOrg) {
        this.sysOrg = sysOrg;
    }

    public String getSysOrg() {
        return sysOrg;
    }

    public void setSysResource(String sysResource) {
        this.sysResource = sysResource;
    }

    public String getSysResource() {
        return sysResource;
    }

    public void setSysApp(String sysApp) {
        this.sysApp = sysApp;
    }

    public String getSysApp() {
        return sysApp;
    }


}
