package com.calrodex.library.refresh.recyclerviewRefresh;

/**
 * The listener to listen the load-more action.
 */
public interface OnLoadMoreListener {

    /**
     * Called when more data should be loaded.
     */
    void onLoadMore();
}
