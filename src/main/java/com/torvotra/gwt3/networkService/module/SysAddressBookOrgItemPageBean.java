/*
 * Page wrapper for a list of FrequentDepartment entries. The getter returns the stored list
 * itself, null until set.
 */
package com.torvotra.gwt3.networkService.module;

import java.util.List;

public class SysAddressBookOrgItemPageBean {
    private List<FrequentDepartment> datas;

    public List<FrequentDepartment> getDatas() {
        return datas;
    }

    public void setDatas(List<FrequentDepartment> datas) {
        this.datas = datas;
    }
}
