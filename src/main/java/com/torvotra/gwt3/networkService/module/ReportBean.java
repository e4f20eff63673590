package com.torvotra.gwt3.networkService.module;

/**
 * One report type in the report dialog. count is the label that is sent; state "0" means chosen.
 */
public class ReportBean {
    private String count;
    private String state;

    public ReportBean(String count, String state) {
        this.count = count;
        this.state = state;
    }

    public String getCount() {
        return count;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
