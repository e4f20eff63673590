/*
 * Declares direction bit flags and callbacks that return, for each item, which directions allow
 * dragging or swiping.
 */
package com.dalderio.sweepmenulibrary.touch;

import android.support.v7.widget.RecyclerView;

public interface OnItemMovementListener {
    int INVALID = 0;
    int UP = 1;
    /**
     * Each direction is its own bit, so flags combine with bitwise OR; INVALID means no direction.
     */
    int DOWN = UP << 1;
    int LEFT = UP << 2;
    int RIGHT = UP << 3;

    int onDragFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);
    int onSwipeFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);
}
