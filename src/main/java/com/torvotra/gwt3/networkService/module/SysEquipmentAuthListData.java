/*
 * Wraps a list of SysEquipmentAuthList entries behind a plain setter and getter; the setter stores
 * the given reference, and the list is null until set.
 */
package com.torvotra.gwt3.networkService.module;

import java.util.List;

public class SysEquipmentAuthListData {
    private List<SysEquipmentAuthList> sysEquipmentAuthList;

    public void setSysEquipmentAuthList(List<SysEquipmentAuthList> sysEquipmentAuthList){
        this.sysEquipmentAuthList = sysEquipmentAuthList;
    }
    public List<SysEquipmentAuthList> getSysEquipmentAuthList(){
        return sysEquipmentAuthList;
    }
}
