/*
 * Wraps one SysUserPageBean reference behind a plain setter and getter, and the reference stays
 * null until setSysUserPageBean is called.
 */
package com.torvotra.gwt3.networkService.module;

public class SelectPersonData {

    private SysUserPageBean sysUserPageBean;

    public void setSysUserPageBean(SysUserPageBean sysUserPageBean) {
        this.sysUserPageBean = sysUserPageBean;
    }

    public SysUserPageBean getSysUserPageBean() {
        return sysUserPageBean;
    }
}
