/*
 * Declares callbacks for moving one RecyclerView item onto another and for dismissing an item.
 */
package com.dalderio.sweepmenulibrary.touch;

import android.support.v7.widget.RecyclerView;

public interface OnItemMoveListener {
    boolean onItemMove(RecyclerView.ViewHolder fromHolder, RecyclerView.ViewHolder toHolder);
    void onItemDismiss(RecyclerView.ViewHolder holder);
}
