/*
 * Wraps one list of group entries and shields callers from a null list.
 */
package com.torvotra.gwt3.networkService.module;

import java.util.ArrayList;
import java.util.List;

public class FrequentContactGroupData {
   private List<FrequentContactsGroupDataBean> sysAddressBookGroupPageBean ;
    public List<FrequentContactsGroupDataBean> getSysAddressBookGroupPageBean() {
        // When the list is unset, each call returns a new empty list that is not stored in the
        // field, so the next call returns yet another new list.
        if(sysAddressBookGroupPageBean==null){
            return  new ArrayList<>();
        }else {
            return sysAddressBookGroupPageBean;
        }
    }

    public void setSysAddressBookGroupPageBean(List<FrequentContactsGroupDataBean> sysAddressBookGroupPageBean) {
        this.sysAddressBookGroupPageBean = sysAddressBookGroupPageBean;
    }



}
