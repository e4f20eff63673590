/*
 * Equipment entry with id, name, last login time and uuid kept as strings, plus two booleans,
 * canSelect and select, which start false.
 */
package com.torvotra.gwt3.networkService.module;

public class SysEquipmentAuthList {
    private String id;
    /**
     * equipmentName and equipmentUuid have getters only, so a no-arg instance keeps both null.
     */
    private String equipmentName;
    /**
     * Kept as a raw String; nothing here parses or checks it as a time.
     */
    private String lastLoginTime;
    private String equipmentUuid;
    private boolean canSelect;
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getEquipmentUuid() {
        return equipmentUuid;
    }

    public boolean isCanSelect() {
        return canSelect;
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
