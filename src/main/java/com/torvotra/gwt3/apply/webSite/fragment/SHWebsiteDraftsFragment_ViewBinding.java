/*
 * Connects the drafts fragment's four view fields to views found by id under a given root, and
 * releases them again. The constructor looks up each view and casts it to its field's type, and
 * fails if a view is missing or has another type. unbind may run only once, because a second call
 * finds the target already cleared and throws.
 */
package com.torvotra.gwt3.apply.webSite.fragment;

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

public class SHWebsiteDraftsFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind drops it, so after that this object no longer refers to the fragment.
   */
  private SHWebsiteDraftsFragment target;

  @UiThread
  public SHWebsiteDraftsFragment_ViewBinding(SHWebsiteDraftsFragment target, View source) {
    this.target = target;

    // The quoted field name appears in the exception message if the view cannot be found or cast.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerview'", WZPWrapRecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'mRefreshHeader'", WZPRefreshHeaderView.class);
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'mLoadView'", WZPLoadMoreFooterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SHWebsiteDraftsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any repeat call hits the check above.
    this.target = null;

    // Nulling the fields stops the fragment from holding old views once its view is gone.
    target.mRecyclerview = null;
    target.mSwipeToLoadLayout = null;
    target.mRefreshHeader = null;
    target.mLoadView = null;
  }
}
