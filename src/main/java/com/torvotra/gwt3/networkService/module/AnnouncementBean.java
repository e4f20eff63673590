/*
 * One page of an announcement list: a total count, the number of the last element on this page,
 * and the page's AnnouncementDatas entries.
 */
package com.torvotra.gwt3.networkService.module;

import java.util.List;

public class AnnouncementBean {
    /**
     * Kept as a String, unlike thisPageLastElementNumber, so comparing the two needs a parse
     * first.
     */
    private String totalCount;
    private int thisPageLastElementNumber;
    private List<AnnouncementDatas> datas;

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public int getThisPageLastElementNumber() {
        return thisPageLastElementNumber;
    }

    public void setThisPageLastElementNumber(int thisPageLastElementNumber) {
        this.thisPageLastElementNumber = thisPageLastElementNumber;
    }

    public List<AnnouncementDatas> getDatas() {
        return datas;
    }

    public void setDatas(List<AnnouncementDatas> datas) {
        this.datas = datas;
    }
}
