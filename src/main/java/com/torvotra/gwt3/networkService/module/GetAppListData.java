/*
 * Wraps one list of GetApplistHashMap entries; getHashMap returns the field as it is, so it is
 * null until set.
 */
package com.torvotra.gwt3.networkService.module;

import java.util.List;

public class GetAppListData {
  private List<GetApplistHashMap> hashMap;

    public void setHashMap(List<GetApplistHashMap> hashMap){
        this.hashMap = hashMap;
    }

    public List<GetApplistHashMap> getHashMap(){
        return this.hashMap;
    }

}
