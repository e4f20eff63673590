/*
 * Page wrapper for a list of SelectPersonDatas entries, null until set.
 */
package com.torvotra.gwt3.networkService.module;

import java.util.List;

public class SysUserPageBean {
    private List<SelectPersonDatas> datas;

    public List<SelectPersonDatas> getDatas() {
        return datas;
    }

    public void setDatas(List<SelectPersonDatas> datas) {
        this.datas = datas;
    }
}
