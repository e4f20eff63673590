/*
 * Holds one app entry: resource id, name, sort number sn, style and link strings, app id, an
 * isLocal flag and a Drawable. It is plain get and set with no parceling or null handling, so the
 * String getters can return null and the int fields read 0 until set.
 */
package com.torvotra.gwt3.networkService.module;

import android.graphics.drawable.Drawable;

//App实体类
public class ResList {

    private int resId;
    private String resName; //应用名称

    private int sn;

    private String resAppCss;//应用图标

    private String resAppUrl;//应用链接

    private int appId;

    //以下本地添加
    private int isLocal;

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    /**
     * Unlike the plain value fields, this holds a ready-made image object; it is declared below
     * its accessors and starts null.
     */
    private Drawable drawable;


    public void setResName(String resName){
        this.resName = resName;
    }

    public String getResName() {
        return resName;
    }

    public void setResAppCss(String resAppCss){
        this.resAppCss = resAppCss;
    }

    public String getResAppCss() {
        return resAppCss;
    }

    public void setAppId(int appId){
        this.appId = appId;
    }

    public int getAppId() {
        return appId;
    }

    public void setResAppUrl(String resAppUrl){
        this.resAppUrl = resAppUrl;
    }

    public String getResAppUrl() {
        return resAppUrl;
    }
    /**
     * sn is only stored here; nothing in this class sorts entries by it.
     */
    public void setSn(int sn){
        this.sn = sn;
    }

    public int getSn() {
        return sn;
    }
    public void setResId(int resId){
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }

    public void setIsLocal(int isLocal) {
        this.isLocal = isLocal;
    }

    public int getIsLocal() {
        return isLocal;
    }
}
