package com.torvotra.gwt3.networkService.module;

/**
 * Holds one flag, which is false when never set.
 */
public class PublicPermissionData {

    /**
     * permission : true Public Permission.Yes - True No - False
     */
    private boolean permission;

    public boolean isPermission() {
        return permission;
    }

    public void setPermission(boolean permission) {
        this.permission = permission;
    }
}
