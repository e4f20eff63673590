/*
 * Holds a single annoId string with no setter; it is null unless set by reflection.
 */
package com.torvotra.gwt3.networkService.module;

public class AnnoAttrs {
    private String annoId;

    public String getAnnoId() {
        return annoId;
    }
}
