/*
 * Attaches pull-to-refresh and load-more to a RecyclerView; in the abstract implementation bind
 * must come first, since autoRefresh and enableLoadMore act on the layout and RecyclerView it
 * stores.
 */
package com.calrodex.library.refresh.refreshHelper;

import android.support.v7.widget.RecyclerView;

import com.calrodex.library.refresh.recyclerviewRefresh.SwipeLoadMoreFooterLayout;
import com.calrodex.library.refresh.recyclerviewRefresh.SwipeRefreshHeaderLayout;
import com.calrodex.library.refresh.recyclerviewRefresh.SwipeToLoadLayout;

public interface RefreshHelper {
    <W> void bind(SwipeToLoadLayout swipeToLoadLayout, RecyclerView recyclerView, SwipeRefreshHeaderLayout refreshHeader,
                  SwipeLoadMoreFooterLayout loadMoreFooter, LoadCallback<W> callback);

    /**
     * 自动刷新
     */
    void autoRefresh();

    /**
     * 启动自动加载
     */
    void enableLoadMore();
}
