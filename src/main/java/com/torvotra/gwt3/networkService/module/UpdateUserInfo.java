/*
 * Profile update body: a sex string plus a nested SysOrgUserXBean with duty, remark and phone.
 * Those three names match fields of SysOrgUserX, but this nested type is separate and is not
 * Parcelable.
 */
package com.torvotra.gwt3.networkService.module;

public class UpdateUserInfo {
    private String sex;
    private SysOrgUserXBean sysOrgUserX;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public SysOrgUserXBean getSysOrgUserX() {
        return sysOrgUserX;
    }

    public void setSysOrgUserX(SysOrgUserXBean sysOrgUserX) {
        this.sysOrgUserX = sysOrgUserX;
    }

    /**
     * Each of the three strings stays null until set, so a partly filled bean leaves the rest
     * null.
     */
    public static class SysOrgUserXBean {
        private String duty;
        private String remark;
        private String phone;

        public String getDuty() {
            return duty;
        }

        public void setDuty(String duty) {
            this.duty = duty;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
