/*
 * Holds one app entry: its name, an int id, an int named sn and a list of ResList items. Each
 * field is declared next to its accessors, and the getters return raw values, so appName and
 * resList are null, and the ints 0, until set.
 */
package com.torvotra.gwt3.networkService.module;

import java.util.List;

public class GetApplistHashMap {
  private String appName;

    public void setAppName(String appName){
        this.appName = appName;
    }

    public String getAppName(){
        return this.appName;
    }

  private List<ResList> resList;

    public void setResList(List<ResList> resList){
        this.resList = resList;
    }

    public List<ResList> getResList(){
        return this.resList;
    }

  private int appId;

    public void setAppId(int appId){
        this.appId = appId;
    }

    public int getAppId(){
        return this.appId;
    }

  private int sn;

    public void setSn(int sn){
        this.sn = sn;
    }

    public int getSn(){
        return this.sn;
    }



}
