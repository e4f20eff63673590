package com.calrodex.library.refresh.recyclerviewRefresh;

/**
 * The refresh head interface in pull-refresh style.
 */
public interface RefreshHeader {

    /**
     * Refresh start
     */
    void onRefresh();
}
