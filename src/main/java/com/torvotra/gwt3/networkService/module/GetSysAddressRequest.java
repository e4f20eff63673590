/*
 * Carries one groupType value that is set only through the constructor and has no getter here.
 */
package com.torvotra.gwt3.networkService.module;


public class GetSysAddressRequest {
    private long groupType;

    public GetSysAddressRequest(long groupType) {
        this.groupType = groupType;
    }
}
