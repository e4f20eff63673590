/*
 * Declares the idle, swipe and drag action states and a callback for when an item changes state.
 */
package com.dalderio.sweepmenulibrary.touch;

import android.support.v7.widget.RecyclerView;

public interface OnItemStateChangedListener {
    int ACTION_STATE_IDLE = 0;
    int ACTION_STATE_SWIPE = 1;
    int ACTION_STATE_DRAG = 2;

    void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);
}
