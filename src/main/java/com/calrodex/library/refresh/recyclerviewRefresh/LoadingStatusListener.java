package com.calrodex.library.refresh.recyclerviewRefresh;

/**
 * The interface to listen the status when refresh, such as pull to move up,
 * or loosen the return, or returned to the start point.
 * And this could see the {@link SwipeLoadMoreFooterLayout},
 * {@link SwipeRefreshHeaderLayout} implements.
 */
public interface LoadingStatusListener {

    /**
     * It's on start point.
     */
    void onPrepare();

    /**
     * The view's offset is changed.
     *
     * @param y             the style view offset
     * @param isComplete    is refresh or load more completed
     * @param automatic     is the action of auto-refresh or auto-load-more
     */
    void onMove(int y, boolean isComplete, boolean automatic);

    /**
     * View is released.
     */
    void onRelease();

    /**
     * Refresh or load more finished.
     */
    void onComplete();

    /**
     * View is reset.
     */
    void onReset();
}
