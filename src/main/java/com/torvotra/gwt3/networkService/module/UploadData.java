/*
 * Wraps one list of AttachmentList entries behind a setter and a getter; the getter returns the
 * stored reference, which is null until set.
 */
package com.torvotra.gwt3.networkService.module;

import java.util.List;

public class UploadData {
    private List<AttachmentList> attachmentList;

    public void setAttachmentList(List<AttachmentList> attachmentList){
 this.attachmentList=attachmentList;
 }
 public List<AttachmentList> getAttachmentList(){
 return this.attachmentList;
 }
}
