package com.calrodex.library.refresh.recyclerviewRefresh;

/**
 * The listener to listen the pull-to-refresh action.
 */
public interface OnRefreshListener {

    /**
     * Called when a refresh should start.
     */
    void onRefresh();
}
