/*
 * The items of one side's menu for a row, kept in the order they were added.
 */
package com.dalderio.sweepmenulibrary.swep;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of one side's menu; direction is SwipeMenuLayout.LEFT_DIRECTION or RIGHT_DIRECTION.
 */
public class SwipeMenu {
    private final int direction;
    private final List<SwipeMenuItem> menuItems = new ArrayList<>();

    public SwipeMenu(int direction) {
        this.direction = direction;
    }

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        // The live list is returned, so changes made through it alter this menu.
        return menuItems;
    }

    public int getDirection() {
        return direction;
    }
}
