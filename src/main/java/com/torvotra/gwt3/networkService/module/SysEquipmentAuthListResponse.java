/*
 * Reply envelope of a result string, a msg string and a SysEquipmentAuthListData payload. Each
 * field has a getter and setter and starts null.
 */
package com.torvotra.gwt3.networkService.module;

public class SysEquipmentAuthListResponse {
    private String result;
    private String msg;
    private SysEquipmentAuthListData data;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public SysEquipmentAuthListData getData() {
        return data;
    }

    public void setData(SysEquipmentAuthListData data) {
        this.data = data;
    }
}
