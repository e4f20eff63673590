/*
 * Assigns the transmit activity's five bound fields from its window after the base binding runs:
 * the recycler view, swipe layout, refresh header, load-more footer and title. unbind nulls them
 * before handing off to the base class.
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

public class SHWebsiteHasSendTransmitActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  /**
   * Non-null only while bound; unbind relies on it to reject a second call.
   */
  private SHWebsiteHasSendTransmitActivity activity;

  @UiThread
  public SHWebsiteHasSendTransmitActivity_ViewBinding(SHWebsiteHasSendTransmitActivity activity) {
    // Binds against the decor view, so the content view must be set before this constructor runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SHWebsiteHasSendTransmitActivity_ViewBinding(SHWebsiteHasSendTransmitActivity activity,
      View view) {
    super(activity, view);

    this.activity = activity;

    // These ids must exist with matching types or construction fails naming the field. The
    // activity later binds its refresh helper to these same views.
    activity.mRecyclerview = Utils.findRequiredViewAsType(view, R.id.swipe_target, "field 'mRecyclerview'", WZPWrapRecyclerView.class);
    activity.mSwipeToLoadLayout = Utils.findRequiredViewAsType(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    activity.mRefreshHeader = Utils.findRequiredViewAsType(view, R.id.swipe_refresh_header, "field 'mRefreshHeader'", WZPRefreshHeaderView.class);
    activity.mLoadView = Utils.findRequiredViewAsType(view, R.id.swipe_load_more_footer, "field 'mLoadView'", WZPLoadMoreFooterView.class);
    activity.mTitle = Utils.findRequiredViewAsType(view, R.id.current_title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SHWebsiteHasSendTransmitActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so a repeated unbind throws instead of nulling twice.
    this.activity = null;

    activity.mRecyclerview = null;
    activity.mSwipeToLoadLayout = null;
    activity.mRefreshHeader = null;
    activity.mLoadView = null;
    activity.mTitle = null;

    super.unbind();
  }
}
