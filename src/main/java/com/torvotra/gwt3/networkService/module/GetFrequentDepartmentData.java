/*
 * Wraps a single SysAddressBookOrgItemPageBean under the getData and setData names; it stays null
 * until setData is called.
 */
package com.torvotra.gwt3.networkService.module;


public class GetFrequentDepartmentData {

    private SysAddressBookOrgItemPageBean sysAddressBookOrgItemPageBean;

    public SysAddressBookOrgItemPageBean getData() {
        return sysAddressBookOrgItemPageBean;
    }

    public void setData(SysAddressBookOrgItemPageBean data) {
        this.sysAddressBookOrgItemPageBean = data;
    }
}
