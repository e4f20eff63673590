/*
 * Called when a swipe menu item is tapped. The SwipeMenuBridge gives the side, the item and the
 * row, and can close the menu.
 */
package com.dalderio.sweepmenulibrary.lister;

import com.dalderio.sweepmenulibrary.swep.SwipeMenuBridge;

public interface SwipeMenuItemClickListener {
    void onItemClick(SwipeMenuBridge menuBridge);
}
