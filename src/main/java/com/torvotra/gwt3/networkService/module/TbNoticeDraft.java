/*
 * Carries the fields of one draft record as Strings, with a setter and getter for each: ids,
 * names, and creation, draft and update times. Getters return the stored reference as is, so any
 * field never set reads as null rather than an empty string. Nothing is parsed or checked, so a
 * time field holds whatever text the caller passes.
 */
package com.torvotra.gwt3.networkService.module;

public class TbNoticeDraft {                 

	private String createTime;
	private String createUser;
	private String draftId;
	private String draftOrgId;
	private String draftOrgName;
	/**
	 * draftTime, createTime and updateTime are separate strings; setting one does not fill in the
	 * others.
	 */
	private String draftTime;
	private String draftUserId;
	private String draftUserName;
	/**
	 * noticeId is stored alongside draftId with no link enforced between them here; both are
	 * free-form strings.
	 */
	private String noticeId;
	private String updateTime;
	private String updateUser;
	

	public void setCreateTime(String createTime){
		this.createTime = createTime;
	}
	public String getCreateTime(){
		return this.createTime;
	}
	public void setCreateUser(String createUser){
		this.createUser = createUser;
	}
	public String getCreateUser(){
		return this.createUser;
	}
	public void setDraftId(String draftId){
		this.draftId = draftId;
	}
	public String getDraftId(){
		return this.draftId;
	}
	public void setDraftOrgId(String draftOrgId){
		this.draftOrgId = draftOrgId;
	}
	public String getDraftOrgId(){
		return this.draftOrgId;
	}
	public void setDraftOrgName(String draftOrgName){
		this.draftOrgName = draftOrgName;
	}
	public String getDraftOrgName(){
		return this.draftOrgName;
	}
	public void setDraftTime(String draftTime){
		this.draftTime = draftTime;
	}
	public String getDraftTime(){
		return this.draftTime;
	}
	public void setDraftUserId(String draftUserId){
		this.draftUserId = draftUserId;
	}
	public String getDraftUserId(){
		return this.draftUserId;
	}
	public void setDraftUserName(String draftUserName){
		this.draftUserName = draftUserName;
	}
	public String getDraftUserName(){
		return this.draftUserName;
	}
	public void setNoticeId(String noticeId){
		this.noticeId = noticeId;
	}
	public String getNoticeId(){
		return this.noticeId;
	}
	public void setUpdateTime(String updateTime){
		this.updateTime = updateTime;
	}
	public String getUpdateTime(){
		return this.updateTime;
	}
	public void setUpdateUser(String updateUser){
		this.updateUser = updateUser;
	}
	public String getUpdateUser(){
		return this.updateUser;
	}


}
