/*
 * Connects the activity's five annotated view fields to views found by ID in a source view, and
 * sets them back to null on unbind. The parent binding handles the base activity's own views. The
 * one-argument constructor uses the window's decor view as the source, so it can only run after
 * the activity's content is set.
 */
package com.torvotra.gwt3.message.website.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;
import com.calrodex.library.refresh.recyclerviewRefresh.SwipeToLoadLayout;
import com.calrodex.library.refresh.refreshHelper.refreshHeaderAndFooterView.WZPLoadMoreFooterView;
import com.calrodex.library.refresh.refreshHelper.refreshHeaderAndFooterView.WZPRefreshHeaderView;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public class SHWebSiteNotifyActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  private SHWebSiteNotifyActivity target;

  @UiThread
  public SHWebSiteNotifyActivity_ViewBinding(SHWebSiteNotifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHWebSiteNotifyActivity_ViewBinding(SHWebSiteNotifyActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the quoted field, if the ID is missing or the view is not of the
    // given class.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerview'", WZPWrapRecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'mRefreshHeader'", WZPRefreshHeaderView.class);
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'mLoadView'", WZPLoadMoreFooterView.class);
    target.currentTitle = Utils.findRequiredViewAsType(source, R.id.current_title, "field 'currentTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SHWebSiteNotifyActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mSwipeToLoadLayout = null;
    target.mRefreshHeader = null;
    target.mLoadView = null;
    target.currentTitle = null;

    // This class's fields are cleared before the parent releases its own.
    super.unbind();
  }
}
