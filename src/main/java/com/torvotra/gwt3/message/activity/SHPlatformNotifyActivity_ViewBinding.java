/*
 * Connects five views of SHPlatformNotifyActivity to their fields by resource ID, after the base
 * binding has connected the base class's views. The one-argument constructor binds against the
 * window's decor view. unbind clears the fields, then the base bindings, and may run only once.
 */
package com.torvotra.gwt3.message.activity;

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

public class SHPlatformNotifyActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  private SHPlatformNotifyActivity target;

  @UiThread
  public SHPlatformNotifyActivity_ViewBinding(SHPlatformNotifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHPlatformNotifyActivity_ViewBinding(SHPlatformNotifyActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails at bind time if a view is missing or has another type, and its
    // message names the field.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerview'", WZPWrapRecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'mRefreshHeader'", WZPRefreshHeaderView.class);
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'mLoadView'", WZPLoadMoreFooterView.class);
    target.currentTitle = Utils.findRequiredViewAsType(source, R.id.current_title, "field 'currentTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SHPlatformNotifyActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mSwipeToLoadLayout = null;
    target.mRefreshHeader = null;
    target.mLoadView = null;
    target.currentTitle = null;

    super.unbind();
  }
}
