package com.dalderio.sweepmenulibrary.swep;

/**
 * What a menu item click reports: which side, which item, which row; and a way to close the menu.
 */
public class SwipeMenuBridge {
    private final SwipeMenuLayout layout;
    private final int direction;
    private final int position;
    public int mAdapterPosition;

    public SwipeMenuBridge(SwipeMenuLayout layout, int direction, int position, int adapterPosition) {
        this.layout = layout;
        this.direction = direction;
        this.position = position;
        this.mAdapterPosition = adapterPosition;
    }

    public int getDirection() {
        return direction;
    }

    /** The index of the item within its menu. */
    public int getPosition() {
        return position;
    }

    public int getAdapterPosition() {
        return mAdapterPosition;
    }

    public void closeMenu() {
        layout.smoothCloseMenu();
    }
}
