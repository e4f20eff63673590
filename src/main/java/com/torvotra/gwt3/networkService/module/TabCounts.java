/*
 * Holds a set of int counters as a plain mutable bean: each field is written by its setter and
 * read back by its getter, with no validation or derived totals. Every counter starts at 0 until
 * set, and setters accept any int, including negatives.
 */
package com.torvotra.gwt3.networkService.module;

public class TabCounts {
    /**
     * Unset fields read as 0, so a getter cannot tell an unset count from a count of zero.
     */
    private int attachment;
    private int registUsers;
    private int unSignUsers;
    private int signUsers;
    private int refuseUsers;
    /**
     * smsNoticeFailedUsers and smsNoticeFailedUsersForPC are independent fields; setting one
     * leaves the other unchanged.
     */
    private int smsNoticeFailedUsers;
    //PC专用
    private int smsNoticeFailedUsersForPC;

    public int getSmsNoticeFailedUsers() {
        return smsNoticeFailedUsers;
    }

    public void setSmsNoticeFailedUsers(int smsNoticeFailedUsers) {
        this.smsNoticeFailedUsers = smsNoticeFailedUsers;
    }

    public int getAttachment() {
        return attachment;
    }

    public void setAttachment(int attachment) {
        this.attachment = attachment;
    }

    public int getRegistUsers() {
        return registUsers;
    }

    public void setRegistUsers(int registUsers) {
        this.registUsers = registUsers;
    }

    public int getUnSignUsers() {
        return unSignUsers;
    }

    public void setUnSignUsers(int unSignUsers) {
        this.unSignUsers = unSignUsers;
    }

    public int getSignUsers() {
        return signUsers;
    }

    public void setSignUsers(int signUsers) {
        this.signUsers = signUsers;
    }

    public int getRefuseUsers() {
        return refuseUsers;
    }

    public void setRefuseUsers(int refuseUsers) {
        this.refuseUsers = refuseUsers;
    }

    public int getSmsNoticeFailedUsersForPC() {
        return smsNoticeFailedUsersForPC;
    }

    public void setSmsNoticeFailedUsersForPC(int smsNoticeFailedUsersForPC) {
        this.smsNoticeFailedUsersForPC = smsNoticeFailedUsersForPC;
    }
}
