/*
 * Binds SHThinkReportFragment's recycler view, swipe layout, refresh header and load-more footer
 * fields to views found by id under the given root. The lookup throws at once if any of them is
 * missing or has another type. Unlike the activity bindings, it has no base binding to call.
 * unbind clears the four fields and marks the binding cleared, so a second call throws
 * IllegalStateException.
 */
package com.torvotra.gwt3.apply.education.thinkReport.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvotra.yms.R;
import com.calrodex.library.refresh.recyclerviewRefresh.SwipeToLoadLayout;
import com.calrodex.library.refresh.refreshHelper.refreshHeaderAndFooterView.WZPLoadMoreFooterView;
import com.calrodex.library.refresh.refreshHelper.refreshHeaderAndFooterView.WZPRefreshHeaderView;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public class SHThinkReportFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; the null check in unbind relies on this.
   */
  private SHThinkReportFragment target;

  @UiThread
  public SHThinkReportFragment_ViewBinding(SHThinkReportFragment target, View source) {
    this.target = target;

    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerview'", WZPWrapRecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'mRefreshHeader'", WZPRefreshHeaderView.class);
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'mLoadView'", WZPLoadMoreFooterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SHThinkReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mSwipeToLoadLayout = null;
    target.mRefreshHeader = null;
    target.mLoadView = null;
  }
}
