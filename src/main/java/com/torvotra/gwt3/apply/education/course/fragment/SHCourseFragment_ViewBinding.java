/*
 * Connects a fragment's declared view fields to the matching child views of a root view, looking
 * each one up by resource id and checking its type. The constructor fills four fields of
 * SHCourseFragment: the list, the swipe layout, its header and its footer. unbind() clears them
 * again. It may run only once per binding.
 */
package com.torvotra.gwt3.apply.education.course.fragment;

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

public class SHCourseFragment_ViewBinding implements Unbinder {
  private SHCourseFragment target;

  @UiThread
  public SHCourseFragment_ViewBinding(SHCourseFragment target, View source) {
    this.target = target;

    // The lookup fails with an exception naming the field if the id is missing from source or the
    // view has another type, so the layout must contain all four ids.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerview'", WZPWrapRecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'mRefreshHeader'", WZPRefreshHeaderView.class);
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'mLoadView'", WZPLoadMoreFooterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the shared field is nulled before the views are cleared, so a
    // second unbind() sees null and throws instead of clearing twice.
    SHCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to views that no longer belong to a live
    // layout.
    target.mRecyclerview = null;
    target.mSwipeToLoadLayout = null;
    target.mRefreshHeader = null;
    target.mLoadView = null;
  }
}
