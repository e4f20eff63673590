/*
 * Wraps one list of GetDepartmentHashMap entries; getHashMap returns the raw field, which is null
 * until set.
 */
package com.torvotra.gwt3.networkService.module;

import java.util.List;

public class GetDepartmentData {
  private List<GetDepartmentHashMap> hashMap;

    public void setHashMap(List<GetDepartmentHashMap> hashMap){
        this.hashMap = hashMap;
    }

    public List<GetDepartmentHashMap> getHashMap(){
        return this.hashMap;
    }

}
