/*
 * Mutable int box, zero until set, that callers can share and update.
 */
package com.calrodex.library.permissions.model;

public class IntHolder {

    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
