/*
 * Holds a person name and an int type. personName has no setter, so a new instance returns null
 * for it.
 */
package com.torvotra.gwt3.networkService.module;

public class TestPerson {
    private String personName;
    private int type;

    public String getPersonName() {
        return personName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
