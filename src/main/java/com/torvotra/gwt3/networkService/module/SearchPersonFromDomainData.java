/*
 * Wraps the list of person entries from a search result and makes sure getUserList never returns
 * null.
 */
package com.torvotra.gwt3.networkService.module;

import java.util.ArrayList;
import java.util.List;

public class SearchPersonFromDomainData {
    private List<SearchPersonFromDomainbean> userList;

    public List<SearchPersonFromDomainbean> getUserList() {
        // When no list was set, each call returns a new empty list that is not kept, so items
        // added to it are lost.
        if (userList==null){
            return new ArrayList<>();
        }else {
            return userList;
        }
    }

    public void setUserList(List<SearchPersonFromDomainbean> userList) {
        this.userList = userList;
    }
}
