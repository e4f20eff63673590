/*
 * Page wrapper for a list of SelectDepartmentUnderGroup entries. The getter returns the stored
 * list itself, null until set.
 */
package com.torvotra.gwt3.networkService.module;

import java.util.List;

public class SysGetDepartmentUnderGroupBean {
    private List<SelectDepartmentUnderGroup> datas;

    public List<SelectDepartmentUnderGroup> getDatas() {
        return datas;
    }

    public void setDatas(List<SelectDepartmentUnderGroup> datas) {
        this.datas = datas;
    }
}
