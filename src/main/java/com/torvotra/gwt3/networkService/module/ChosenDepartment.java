/*
 * One chosen entry in a selection. It carries an int type, a key string, a firstId string, and
 * slots for a SelectPersonDatas and a SelectDepartmentUnderGroup. The class does not check which
 * slot is filled against type.
 */
package com.torvotra.gwt3.networkService.module;

public class ChosenDepartment {
    /**
     * No constants are defined here for type; it reads 0 until setType is called.
     */
    private int type;
    private String key;
    private String firstId;
    private SelectPersonDatas person;
    private SelectDepartmentUnderGroup department;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getFirstId() {
        return firstId;
    }

    public void setFirstId(String firstId) {
        this.firstId = firstId;
    }

    public SelectPersonDatas getPerson() {
        return person;
    }

    public void setPerson(SelectPersonDatas person) {
        this.person = person;
    }

    public SelectDepartmentUnderGroup getDepartment() {
        return department;
    }

    public void setDepartment(SelectDepartmentUnderGroup department) {
        this.department = department;
    }
}
