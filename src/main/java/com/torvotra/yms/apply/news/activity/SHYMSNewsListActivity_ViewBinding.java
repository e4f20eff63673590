/*
 * Binds the news list screen's views into its activity: a refreshable wrapping recycler view, the
 * swipe layout with its refresh header and load-more footer, an empty-state view and the title
 * text. The one-argument constructor looks views up from the window's decor view; the two-argument
 * one accepts any root view. unbind clears the same six fields and then calls the base unbind, so
 * the base class's own fields are bound first and released last.
 */
package com.torvotra.yms.apply.news.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;
import com.calrodex.library.refresh.recyclerviewRefresh.SwipeToLoadLayout;
import com.calrodex.library.refresh.refreshHelper.refreshHeaderAndFooterView.WZPLoadMoreFooterView;
import com.calrodex.library.refresh.refreshHelper.refreshHeaderAndFooterView.WZPRefreshHeaderView;
import com.calrodex.library.view.SHEmptyView;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public class SHYMSNewsListActivity_ViewBinding extends SHBaseActivity_ViewBinding {
    private SHYMSNewsListActivity target;

    @UiThread
    public SHYMSNewsListActivity_ViewBinding(SHYMSNewsListActivity target) {
        // The decor view is the window's top-level view, so every view in the content layout is
        // reachable from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SHYMSNewsListActivity_ViewBinding(SHYMSNewsListActivity target, View source) {
        // The base binding runs first, so fields the base activity owns are set before this
        // screen's own fields.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or the view has
        // another type, so a layout change shows up at bind time and not later as a null field.
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerview'", WZPWrapRecyclerView.class);
        target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
        target.mEmpty = Utils.findRequiredViewAsType(source, R.id.nodate, "field 'mEmpty'", SHEmptyView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.current_title, "field 'mTitle'", TextView.class);
        target.mRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'mRefreshHeader'", WZPRefreshHeaderView.class);
        target.mLoadView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'mLoadView'", WZPLoadMoreFooterView.class);
    }

    @Override
    public void unbind() {
        SHYMSNewsListActivity target = this.target;
        // A second unbind has no target left to clear and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerview = null;
        target.mSwipeToLoadLayout = null;
        target.mEmpty = null;
        target.mTitle = null;
        target.mRefreshHeader = null;
        target.mLoadView = null;

        // The base fields are released only after this class's own fields are nulled, which is the
        // reverse of the binding order.
        super.unbind();
    }
}
