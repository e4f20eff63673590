/*
 * Pairs two strings given at construction, mAccessTittle and mAccessSize, each replaceable by its
 * setter. Getters turn a null field into an empty string, so new TestAccessBean(null, "12")
 * reports "" and "12"; mAccessSize is kept as text, not a number.
 */
package com.torvotra.gwt3.networkService.module;

public class TestAccessBean {

    private String mAccessTittle;
    private String mAccessSize;

    public TestAccessBean(String mAccessTittle, String mAccessSize) {
        this.mAccessTittle = mAccessTittle;
        this.mAccessSize = mAccessSize;
    }

    public String getmAccessTittle() {
        return mAccessTittle == null ? "" : mAccessTittle;
    }

    public void setmAccessTittle(String mAccessTittle) {
        this.mAccessTittle = mAccessTittle;
    }

    public String getmAccessSize() {
        return mAccessSize == null ? "" : mAccessSize;
    }

    public void setmAccessSize(String mAccessSize) {
        this.mAccessSize = mAccessSize;
    }
}
