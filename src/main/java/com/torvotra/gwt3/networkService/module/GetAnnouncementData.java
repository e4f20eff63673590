/*
 * Carries a single AnnouncementBean; the getter returns null until the setter is called, with no
 * empty default.
 */
package com.torvotra.gwt3.networkService.module;

public class GetAnnouncementData {
  private AnnouncementBean tbAnnouncementBean;

    public AnnouncementBean getTbAnnouncementBean() {
        return tbAnnouncementBean;
    }

    public void setTbAnnouncementBean(AnnouncementBean tbAnnouncementBean) {
        this.tbAnnouncementBean = tbAnnouncementBean;
        }
}
