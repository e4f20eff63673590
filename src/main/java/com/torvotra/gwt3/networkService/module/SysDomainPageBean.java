/*
 * Page wrapper for a list of SelectDepartmentDatas entries. The getter returns the stored list
 * itself, null until set.
 */
package com.torvotra.gwt3.networkService.module;

import java.util.List;

public class SysDomainPageBean {
    private List<SelectDepartmentDatas> datas;

    public List<SelectDepartmentDatas> getDatas() {
        return datas;
    }

    public void setDatas(List<SelectDepartmentDatas> datas) {
        this.datas = datas;
    }
}
