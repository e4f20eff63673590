/*
 * Row model for the transfer list. Type, time and name are fixed at construction, while the select
 * and canMenu flags can change. canMenu starts true and select starts false.
 */
package com.torvotra.gwt3.apply.pan;

/**
 * 云盘传输列表的一行：类型（0 文件夹，1~6 文件类型）、时间、名称，以及选择状态
 */
public class FileItem {

    private int type;
    private String time;
    private String name;
    private boolean select;
    private boolean canMenu = true;

    public FileItem(int type, String time, String name) {
        this.type = type;
        this.time = time;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getTime() {
        return time;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isCanMenu() {
        return canMenu;
    }

    public void setCanMenu(boolean canMenu) {
        this.canMenu = canMenu;
    }
}
