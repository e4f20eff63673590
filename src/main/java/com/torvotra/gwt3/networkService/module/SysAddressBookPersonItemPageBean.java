/*
 * Page wrapper for a list of FrequentPerson entries. The getter returns the stored list itself,
 * null until set.
 */
package com.torvotra.gwt3.networkService.module;

import java.util.List;

public class SysAddressBookPersonItemPageBean {
    private List<FrequentPerson> datas;

    public List<FrequentPerson> getDatas() {
        return datas;
    }

    public void setDatas(List<FrequentPerson> datas) {
        this.datas = datas;
    }
}
