/*
 * Groups the parts of a notice draft: a DraftsPageBeanData, a TbNoticeDraft, and five lists for
 * attachments, recipient user names, recipient organization names, selected users and selected
 * organization groups. Every field starts null and is replaced as a whole by its setter. Each list
 * getter returns the same reference that was set, so changes made through it are seen by every
 * holder of this object.
 */
package com.torvotra.gwt3.networkService.module;

import java.util.List;


public class GetNoticeDraftData {


    private DraftsPageBeanData tbNotice;
    private TbNoticeDraft tbNoticeDraft;
    /**
     * Elements are AttachmentList objects; nothing in this class converts them.
     */
    private List<AttachmentList> attrIds ;
    /**
     * Kept separately from selectedUser and selectedUsersOrg, and this class does not keep these
     * lists in step, so a caller that changes one must update the others itself.
     */
    private List<String> receiveUserNames;
    private List<String> receiveOrgNames;
    private List<SelectedUser> selectedUser;
    private List<SelectDepartmentUnderGroup> selectedUsersOrg;

    public void setTbNotice(DraftsPageBeanData tbNotice) {
        this.tbNotice = tbNotice;
    }

    public DraftsPageBeanData getTbNotice() {
        return tbNotice;
    }

    public void setTbNoticeDraft(TbNoticeDraft tbNoticeDraft) {
        this.tbNoticeDraft = tbNoticeDraft;
    }

    public TbNoticeDraft getTbNoticeDraft() {
        return tbNoticeDraft;
    }

    public void setAttrIds(List<AttachmentList> attrIds) {
        this.attrIds = attrIds;
    }

    public List<AttachmentList> getAttrIds() {
        return attrIds;
    }

    public void setReceiveUserNames(List<String> receiveUserNames) {
        this.receiveUserNames = receiveUserNames;
    }

    public List<String> getReceiveUserNames() {
        return receiveUserNames;
    }

    public void setReceiveOrgNames(List<String> receiveOrgNames) {
        this.receiveOrgNames = receiveOrgNames;
    }

    public List<String> getReceiveOrgNames() {
        return receiveOrgNames;
    }

    public void setSelectedUser(List<SelectedUser> selectedUser) {
        this.selectedUser = selectedUser;
    }

    public List<SelectedUser> getSelectedUser() {
        return selectedUser;
    }

    public void setSelectedUsersOrg(List<SelectDepartmentUnderGroup> selectedUsersOrg) {
        this.selectedUsersOrg = selectedUsersOrg;
    }

    public List<SelectDepartmentUnderGroup> getSelectedUsersOrg() {
        return selectedUsersOrg;
    }
}
