/*
 * Response envelope with a result string, a message string and a data object that lists
 * DepartmentInfo entries under sysOrgs.
 */
package com.torvotra.gwt3.networkService.module;

import java.util.List;

public class DepartmentResponse {
    private String result;
    private String msg;
    private DepartmentBeanResponse data;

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

    public DepartmentBeanResponse getData() {
        return data;
    }

    public void setData(DepartmentBeanResponse data) {
        this.data = data;
    }

    /**
     * Has a getter only, so sysOrgs stays null unless set by reflection.
     */
    public static class DepartmentBeanResponse {
        private List<DepartmentInfo> sysOrgs;

        public List<DepartmentInfo> getSysOrgs() {
            return sysOrgs;
        }
    }
}
