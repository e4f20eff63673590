package com.calrodex.library.refresh.recyclerviewRefresh;

/**
 * The load-footer interface in pull-load style.
 */
public interface LoadMoreFooter {

    /**
     * Load more start
     */
    void onLoadMore();
}
