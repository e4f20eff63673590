/*
 * Groups the data used when selecting a department: two SysDomainPageBean values, one
 * SysGetDepartmentUnderGroupBean and a list of SelectDepartmentUnderGroup nodes. Only the list
 * getter guards against null; the three bean getters can return null.
 */
package com.torvotra.gwt3.networkService.module;

import java.util.ArrayList;
import java.util.List;

public class SelectDepartmentData {
    private SysDomainPageBean sysDomainPageBean;
    /**
     * This field uses the SysDomainPageBean type even though its name says group.
     */
    private SysDomainPageBean sysGroupPageBean;
    private SysGetDepartmentUnderGroupBean sysOrgPageBean;
    private List<SelectDepartmentUnderGroup> orgList;

    public SysDomainPageBean getSysDomainPageBean() {
        return sysDomainPageBean;
    }

    public void setSysDomainPageBean(SysDomainPageBean sysDomainPageBean) {
        this.sysDomainPageBean = sysDomainPageBean;
    }

    public SysDomainPageBean getSysGroupPageBean() {
        return sysGroupPageBean;
    }

    public void setSysGroupPageBean(SysDomainPageBean sysGroupPageBean) {
        this.sysGroupPageBean = sysGroupPageBean;
    }

    public SysGetDepartmentUnderGroupBean getSysOrgPageBean() {
        return sysOrgPageBean;
    }

    public void setSysOrgPageBean(SysGetDepartmentUnderGroupBean sysOrgPageBean) {
        this.sysOrgPageBean = sysOrgPageBean;
    }

    public List<SelectDepartmentUnderGroup> getOrgList() {
        // With no list set, each call returns a new empty list that is not stored, so changes made
        // to it are lost.
        if (orgList==null){
            return new ArrayList<>();
        }
        return orgList;
    }

    public void setOrgList(List<SelectDepartmentUnderGroup> orgList) {
        this.orgList = orgList;
    }
}
