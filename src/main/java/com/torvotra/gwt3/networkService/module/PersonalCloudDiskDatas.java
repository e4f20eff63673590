/*
 * Carries one file entry's name, size, path, update time, type, suffix and ids, plus two
 * client-side flags for list state. The getters return fields exactly as stored, with no
 * null-to-empty substitution, so any of the String values may be null.
 */
package com.torvotra.gwt3.networkService.module;

public class PersonalCloudDiskDatas {

    private String originalName;
    private String attaSize;
    private String attaPath;
    private String updateTime;
    private String type;
    private String suffix;
    private String fileId;
    /**
     * dirId and ROW_ID are primitive ints, so they read 0 until a value is set.
     */
    private  int dirId;
    private int  ROW_ID;

    /**
     * An entry starts unselected and stays that way until setSelect(true) is called.
     */
    private boolean isSelect=false;//是否被选中
    /**
     * This flag defaults the opposite way to isSelect: it is on unless setCanMenu(false) is
     * called.
     */
    private boolean canMenu=true;//是否可点击气泡菜单

    public String getOriginalName() {
        return originalName;
    }

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }

    public String getAttaSize() {
        return attaSize;
    }

    public void setAttaSize(String attaSize) {
        this.attaSize = attaSize;
    }

    public String getAttaPath() {
        return attaPath;
    }

    public void setAttaPath(String attaPath) {
        this.attaPath = attaPath;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getDirId() {
        return dirId;
    }

    public void setDirId(int dirId) {
        this.dirId = dirId;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public int getROW_ID() {
        return ROW_ID;
    }

    public void setROW_ID(int ROW_ID) {
        this.ROW_ID = ROW_ID;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * The accessor names drop the field's "is" prefix, giving isSelect and setSelect.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isCanMenu() {
        return canMenu;
    }

    public void setCanMenu(boolean canMenu) {
        this.canMenu = canMenu;
    }
}
