/*
 * Routes ItemTouchHelper's callback decisions to listeners that can be set or swapped at any time.
 * The setters write fields on the single TouchCallback, which ItemTouchHelper queries during each
 * touch. Without a movement listener, every item may drag up or down and swipe left or right.
 * Without a move listener, moves are refused and swipes are reported to no one.
 */
package com.dalderio.sweepmenulibrary.touch;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * ItemTouchHelper whose flags, moves, dismissals and state changes go to the touch listeners.
 * Long-press drag and swipe are off until enabled.
 */
public class DefaultItemTouchHelper extends ItemTouchHelper {
    private final TouchCallback callback;

    /**
     * The callback must exist before super() runs, so it is created in the this(...) argument and
     * also kept in a field for the setters.
     */
    public DefaultItemTouchHelper() {
        this(new TouchCallback());
    }

    private DefaultItemTouchHelper(TouchCallback callback) {
        super(callback);
        this.callback = callback;
    }

    public void setOnItemMoveListener(OnItemMoveListener listener) {
        callback.moveListener = listener;
    }

    public void setOnItemMovementListener(OnItemMovementListener listener) {
        callback.movementListener = listener;
    }

    public void setOnItemStateChangedListener(OnItemStateChangedListener listener) {
        callback.stateChangedListener = listener;
    }

    public void setLongPressDragEnabled(boolean enabled) {
        callback.longPressDragEnabled = enabled;
    }

    public boolean isLongPressDragEnabled() {
        return callback.longPressDragEnabled;
    }

    public void setItemViewSwipeEnabled(boolean enabled) {
        callback.itemViewSwipeEnabled = enabled;
    }

    public boolean isItemViewSwipeEnabled() {
        return callback.itemViewSwipeEnabled;
    }

    private static class TouchCallback extends ItemTouchHelper.Callback {
        OnItemMoveListener moveListener;
        OnItemMovementListener movementListener;
        OnItemStateChangedListener stateChangedListener;
        boolean longPressDragEnabled;
        boolean itemViewSwipeEnabled;

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Flags are requested per holder, so a listener can lock a single row by returning 0
            // for it.
            if (movementListener != null) {
                return makeMovementFlags(movementListener.onDragFlags(recyclerView, viewHolder),
                        movementListener.onSwipeFlags(recyclerView, viewHolder));
            }
            return makeMovementFlags(UP | DOWN, LEFT | RIGHT);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return longPressDragEnabled;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return itemViewSwipeEnabled;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
            // Returning false tells ItemTouchHelper that the move did not happen.
            return moveListener != null && moveListener.onItemMove(from, to);
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // The swipe direction is not passed on; the listener only learns which holder was
            // swiped away.
            if (moveListener != null) moveListener.onItemDismiss(viewHolder);
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // super runs first, so ItemTouchHelper's own selection handling finishes before the
            // listener is called.
            super.onSelectedChanged(viewHolder, actionState);
            if (stateChangedListener != null) stateChangedListener.onSelectedChanged(viewHolder, actionState);
        }
    }
}
