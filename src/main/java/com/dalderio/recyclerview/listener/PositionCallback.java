package com.dalderio.recyclerview.listener;

/**
 * Item click of a BaseRecyclerAdapter; the position indexes the adapter's data, headers not counted.
 */
public interface PositionCallback {
    void onItemClick(int position);
}
