/*
 * Binds a SHYMSThinkReportFragment's five list and refresh views from its inflated layout, and
 * clears them again. The constructor assigns each required view to the matching fragment field by
 * id. unbind nulls those fields so the fragment keeps no views once they are released, and it
 * throws if called a second time.
 */
package com.torvotra.yms.apply.education.thinkReport.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvotra.yms.R;
import com.calrodex.library.refresh.recyclerviewRefresh.SwipeToLoadLayout;
import com.calrodex.library.refresh.refreshHelper.refreshHeaderAndFooterView.WZPLoadMoreFooterView;
import com.calrodex.library.refresh.refreshHelper.refreshHeaderAndFooterView.WZPRefreshHeaderView;
import com.calrodex.library.view.SHEmptyView;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public class SHYMSThinkReportFragment_ViewBinding implements Unbinder {
  private SHYMSThinkReportFragment target;

  @UiThread
  public SHYMSThinkReportFragment_ViewBinding(SHYMSThinkReportFragment target, View source) {
    this.target = target;

    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerview'", WZPWrapRecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'mRefreshHeader'", WZPRefreshHeaderView.class);
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'mLoadView'", WZPLoadMoreFooterView.class);
    target.nodate = Utils.findRequiredViewAsType(source, R.id.nodate, "field 'nodate'", SHEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SHYMSThinkReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind reaches the exception above.
    this.target = null;

    target.mRecyclerview = null;
    target.mSwipeToLoadLayout = null;
    target.mRefreshHeader = null;
    target.mLoadView = null;
    target.nodate = null;
  }
}
