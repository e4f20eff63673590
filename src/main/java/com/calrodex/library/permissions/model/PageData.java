/*
 * Mutable holder pairing a page number with a list of string items; the setter stores the given
 * list reference itself.
 */
package com.calrodex.library.permissions.model;

import java.util.List;

public class PageData {
    private int page;
    private List<String> items;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<String> getItems() {
        return items;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }
}
