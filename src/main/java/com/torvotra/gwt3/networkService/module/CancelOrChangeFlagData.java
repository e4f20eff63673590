/*
 * Plain holder for three String flags with no Parcelable support; every getter returns "" instead
 * of null, so callers can compare values without null checks.
 */
package com.torvotra.gwt3.networkService.module;

/**
 * 取消或打回
 * */
public class CancelOrChangeFlagData {
    /**
     * Only the getters replace null; the field itself stays null until set.
     */
    private String cancelOrChangeFlag;
    private String failCode;
    private String validatePass;

    public String getCancelOrChangeFlag() {
        return cancelOrChangeFlag==null?"":cancelOrChangeFlag;
    }

    public void setCancelOrChangeFlag(String cancelOrChangeFlag) {
        this.cancelOrChangeFlag = cancelOrChangeFlag;
    }

    public String getFailCode() {
        return failCode==null?"":failCode;
    }

    public void setFailCode(String failCode) {
        this.failCode = failCode;
    }

    public String getValidatePass() {
        return validatePass==null?"":validatePass;
    }

    public void setValidatePass(String validatePass) {
        this.validatePass = validatePass;
    }
}
