/*
 * Drives paged loading through a SwipeToLoadLayout: bind installs a refresh listener and a
 * load-more listener, each of which sets pageIndex, calls the subclass's load, and then stops the
 * indicator and switches load-more on or off from the outcome. Outcomes go on to the caller's
 * callback when it is not null, with onError passed on as onFail carrying only the error code.
 * bind has to run first: autoRefresh does nothing until the layout is stored, and enableLoadMore
 * uses the stored RecyclerView.
 */
package com.calrodex.library.refresh.refreshHelper;

import android.support.v7.widget.RecyclerView;

import com.calrodex.library.refresh.recyclerviewRefresh.OnLoadMoreListener;
import com.calrodex.library.refresh.recyclerviewRefresh.OnRefreshListener;
import com.calrodex.library.refresh.recyclerviewRefresh.SwipeLoadMoreFooterLayout;
import com.calrodex.library.refresh.recyclerviewRefresh.SwipeRefreshHeaderLayout;
import com.calrodex.library.refresh.recyclerviewRefresh.SwipeToLoadLayout;
import com.calrodex.library.refresh.refreshHelper.refreshHeaderAndFooterView.WZPLoadMoreFooterView;
import com.calrodex.library.refresh.refreshHelper.refreshHeaderAndFooterView.WZPRefreshHeaderView;

import java.util.Date;

public abstract class AbstractRefreshHelper implements RefreshHelper {
    /**
     * Page for the next load; refresh sets it to 1 and load-more raises it before loading, taking
     * the step back on failure or error. Example: refresh gives 1, load-more gives 2, and a failed
     * load-more returns it to 1.
     */
    public int pageIndex = 1;
    public int pageSize = 10;

    private RecyclerView mRecyclerView;
    private SwipeToLoadLayout mSwipeToLoadLayout;

    @Override
    public <W> void bind(final SwipeToLoadLayout swipeToLoadLayout, RecyclerView recyclerView, final SwipeRefreshHeaderLayout refreshHeader, final SwipeLoadMoreFooterLayout loadMoreFooter, final LoadCallback<W> callback) {
        mSwipeToLoadLayout = swipeToLoadLayout;
        mRecyclerView = recyclerView;
        mSwipeToLoadLayout.setLoadMoreCompleteToDefaultScrollingDuration(1);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always starts again from the first page.
                pageIndex = 1;
                // An earlier end of list or failure may have turned load-more off; the refreshed
                // list has to be able to page again.
                if (!swipeToLoadLayout.isLoadMoreEnabled())
                    swipeToLoadLayout.setLoadMoreEnabled(true);
                load(new LoadCallback<W>() {
                    @Override
                    public void onSuccess(W data, boolean isEnd, boolean isRefresh, Date refreshTime) {
                        if (callback != null)
                            callback.onSuccess(data, isEnd, isRefresh, refreshTime);
                        // The caller sees the data before the indicator stops; isEnd then decides
                        // whether more pages can be pulled.
                        swipeToLoadLayout.setRefreshing(false);
                        if (isEnd)
                            swipeToLoadLayout.setLoadMoreEnabled(false);
                        else
                            swipeToLoadLayout.setLoadMoreEnabled(true);
                    }

                    @Override
                    public void onFail(int code) {
                        swipeToLoadLayout.setRefreshing(false);
                        if (callback != null)
                            callback.onFail(code);
                        // Only these three codes change load-more state; any other code only stops
                        // the refresh indicator. No more data or a completed list turns load-more off.
                        if (code == RefreshStatus.STATUS_NO_MORE || code == RefreshStatus.STATUS_COMPLETE) {
                            swipeToLoadLayout.setLoadingMore(false);
                            swipeToLoadLayout.setLoadMoreEnabled(false);
                        } else if (code == RefreshStatus.STATUS_LOADING) {
                            swipeToLoadLayout.setLoadingMore(true);
                            swipeToLoadLayout.setLoadMoreEnabled(true);
                        }
                    }

                    @Override
                    public void onError(int httpCode, String errorMessage, int errorCode) {
                        swipeToLoadLayout.setRefreshing(false);
                        // The HTTP code and message are dropped here, and the header must be a
                        // WZPRefreshHeaderView or the cast below throws ClassCastException.
                        if (callback != null)
                            callback.onFail(errorCode);
                        ((WZPRefreshHeaderView) refreshHeader).showRefreshFailed();
                    }
                });
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raised before load so the load sees the next page; the failure paths below undo
                // it.
                pageIndex++;
                load(new LoadCallback<W>() {
                    @Override
                    public void onSuccess(W data, boolean isEnd, boolean isRefresh, Date refreshTime) {
                        if (callback != null)
                            callback.onSuccess(data, isEnd, isRefresh, refreshTime);
                        // Unlike refresh, success here only turns load-more off at the end of the
                        // list and never back on.
                        swipeToLoadLayout.setLoadingMore(false);
                        if (isEnd)
                            swipeToLoadLayout.setLoadMoreEnabled(false);
                    }

                    @Override
                    public void onFail(int code) {
                        // Step back so the next attempt asks for the same page again.
                        pageIndex--;
                        if (callback != null)
                            callback.onFail(code);
                        swipeToLoadLayout.setLoadingMore(false);
                        // Every failure code turns load-more off, whatever its value, until a
                        // refresh turns it back on.
                        swipeToLoadLayout.setLoadMoreEnabled(false);
                    }

                    @Override
                    public void onError(int httpCode, String errorMessage, int errorCode) {
                        // Step back as on failure, but load-more stays enabled so the user can
                        // pull again; the footer must be a WZPLoadMoreFooterView for the cast
                        // below.
                        pageIndex--;
                        if (callback != null)
                            callback.onFail(errorCode);
                        ((WZPLoadMoreFooterView) loadMoreFooter).showLoadFailed();
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                });
            }
        });
    }

    @Override
    public void autoRefresh() {//自动刷新
        // Before bind the layout is null and the call has no effect.
        if (mSwipeToLoadLayout != null) {
            mSwipeToLoadLayout.setRefreshing(true);
        }
    }

    @Override
    public void enableLoadMore() {//启动自动加载
        // Each call adds one more scroll listener to the bound RecyclerView.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Fires only once scrolling has stopped and the list cannot scroll further down
                // (direction 1), so load-more starts at the bottom of the list.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!mRecyclerView.canScrollVertically(1)) {
                        mSwipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });
    }

    /**
     * The listeners from bind pass callbacks that adjust pageIndex and the layout, so a subclass
     * reports each outcome through exactly the callback it is given.
     */
    public abstract <W> void load(LoadCallback<W> callback);
}
