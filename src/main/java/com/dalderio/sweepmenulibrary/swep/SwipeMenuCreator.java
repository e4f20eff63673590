package com.dalderio.sweepmenulibrary.swep;

/**
 * Fills the left and right menu of the row at position.
 */
public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position);
}
