/*
 * Carries one page of personal cloud-disk entries together with the paging figures that came with
 * it, as a plain holder with a getter and setter per field. Nothing here computes or checks that
 * currentPage, totalPage, hasNextPage and the element numbers agree; each is whatever was last
 * set.
 */
package com.torvotra.gwt3.networkService.module;

import java.util.List;

public class UserCloudiskPageBean {
    /**
     * The int and boolean fields default to 0 and false until set. An unfilled bean therefore
     * cannot be told apart from one whose values really are 0 and false.
     */
    private int currentPage;
    /**
     * The list reference is held as given. setDatas does not copy it and getDatas returns the same
     * object, so a caller that changes the returned list also changes this bean's contents; the
     * field is null until set.
     */
    private List<PersonalCloudDiskDatas> datas;
    private String filters;
    private int first;
    private boolean firstPage;
    private boolean hasNextPage;
    private boolean hasPreviousPage;
    private int last;
    private int lastPage;
    /**
     * Works the same way as datas. These Integer lists are stored and returned by reference, and
     * because the elements are boxed they may hold nulls.
     */
    private List<Integer> linkPageNumbers;
    private int nextPage;
    private List<Integer> pageArr;
    private String pageName;
    private int pageSize;
    private String pageSizeName;
    private int previousPage;
    private boolean showTotal;
    private int thisPageFirstElementNumber;
    private int thisPageLastElementNumber;
    /**
     * Unlike the other counters this is a String, so a caller that needs arithmetic must parse it
     * and handle null or non-numeric text itself.
     */
    private String totalCount;
    private int totalPage;

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setDatas(List<PersonalCloudDiskDatas> datas) {
        this.datas = datas;
    }

    public List<PersonalCloudDiskDatas> getDatas() {
        return datas;
    }

    public void setFilters(String filters) {
        this.filters = filters;
    }

    public String getFilters() {
        return filters;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public int getFirst() {
        return first;
    }

    public void setFirstPage(boolean firstPage) {
        this.firstPage = firstPage;
    }

    /**
     * The boolean getters are named with a get prefix rather than is, so any code that looks
     * properties up by name must use these exact method names.
     */
    public boolean getFirstPage() {
        return firstPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public boolean getHasNextPage() {
        return hasNextPage;
    }

    public void setHasPreviousPage(boolean hasPreviousPage) {
        this.hasPreviousPage = hasPreviousPage;
    }

    public boolean getHasPreviousPage() {
        return hasPreviousPage;
    }

    public void setLast(int last) {
        this.last = last;
    }

    public int getLast() {
        return last;
    }

    public void setLastPage(int lastPage) {
        this.lastPage = lastPage;
    }

    public int getLastPage() {
        return lastPage;
    }

    public void setLinkPageNumbers(List<Integer> linkPageNumbers) {
        this.linkPageNumbers = linkPageNumbers;
    }

    public List<Integer> getLinkPageNumbers() {
        return linkPageNumbers;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public int getNextPage() {
        return nextPage;
    }

    public void setPageArr(List<Integer> pageArr) {
        this.pageArr = pageArr;
    }

    public List<Integer> getPageArr() {
        return pageArr;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSizeName(String pageSizeName) {
        this.pageSizeName = pageSizeName;
    }

    public String getPageSizeName() {
        return pageSizeName;
    }

    public void setPreviousPage(int previousPage) {
        this.previousPage = previousPage;
    }

    public int getPreviousPage() {
        return previousPage;
    }

    public void setShowTotal(boolean showTotal) {
        this.showTotal = showTotal;
    }

    public boolean getShowTotal() {
        return showTotal;
    }

    public void setThisPageFirstElementNumber(int thisPageFirstElementNumber) {
        this.thisPageFirstElementNumber = thisPageFirstElementNumber;
    }

    public int getThisPageFirstElementNumber() {
        return thisPageFirstElementNumber;
    }

    public void setThisPageLastElementNumber(int thisPageLastElementNumber) {
        this.thisPageLastElementNumber = thisPageLastElementNumber;
    }

    public int getThisPageLastElementNumber() {
        return thisPageLastElementNumber;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
