/*
 * Binds the sent-notices screen's recycler view, swipe layout, refresh header, load-more footer
 * and title into the activity. No click listeners are set. unbind nulls the five fields, releases
 * the base binding, and throws if called a second time.
 */
package com.torvotra.gwt3.apply.webSite;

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

public class SHWebsiteHasSendActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  private SHWebsiteHasSendActivity target;

  @UiThread
  public SHWebsiteHasSendActivity_ViewBinding(SHWebsiteHasSendActivity target) {
    // Uses the decor view as the search root, so the ids may appear anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHWebsiteHasSendActivity_ViewBinding(SHWebsiteHasSendActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required and type-checked, so a missing id or wrong view type stops the
    // binding with an error naming the field.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerview'", WZPWrapRecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'mRefreshHeader'", WZPRefreshHeaderView.class);
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'mLoadView'", WZPLoadMoreFooterView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.current_title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SHWebsiteHasSendActivity target = this.target;
    // target is cleared first so a repeated unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mSwipeToLoadLayout = null;
    target.mRefreshHeader = null;
    target.mLoadView = null;
    target.mTitle = null;

    // The base binding is released after this class's fields, in reverse order of the constructor.
    super.unbind();
  }
}
