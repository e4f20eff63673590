/*
 * Wraps one SysAddressBookPersonItemPageBean in a single field that is null until its setter runs;
 * the class adds nothing beyond this setter and getter.
 */
package com.torvotra.gwt3.networkService.module;


public class GetFrequentPersonData {
    private SysAddressBookPersonItemPageBean sysAddressBookPersonItemPageBean;

    public SysAddressBookPersonItemPageBean getSysAddressBookPersonItemPageBean() {
        return sysAddressBookPersonItemPageBean;
    }

    public void setSysAddressBookPersonItemPageBean(SysAddressBookPersonItemPageBean sysAddressBookPersonItemPageBean) {
        this.sysAddressBookPersonItemPageBean = sysAddressBookPersonItemPageBean;
    }
}
