/*
 * Binds the notice-maintenance activity's views to its fields and sends clicks on the add and
 * delete controls to its onClicks method, then undoes this on unbind. The constructor finds each
 * required view under the source root and casts it to the field's type. It also keeps the two
 * clickable views so their listeners can be removed later, and attaches debouncing listeners to
 * them. unbind may run only once: it nulls the activity's fields, detaches both listeners, then
 * lets the base binding clear its own state.
 */
package com.torvotra.gwt3.apply.announcement;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.gwt3.common.swipeMenu.WZPSwipMenuRecyclerView;
import com.torvotra.yms.R;
import com.calrodex.library.refresh.recyclerviewRefresh.SwipeToLoadLayout;
import com.calrodex.library.refresh.refreshHelper.refreshHeaderAndFooterView.WZPLoadMoreFooterView;
import com.calrodex.library.refresh.refreshHelper.refreshHeaderAndFooterView.WZPRefreshHeaderView;

public class SHNoticeMaintainActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  private SHNoticeMaintainActivity activity;

  private View addNoticeView;

  private View deleteNoticeView;

  @UiThread
  public SHNoticeMaintainActivity_ViewBinding(SHNoticeMaintainActivity target) {
    // The window's decor view is the lookup root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHNoticeMaintainActivity_ViewBinding(final SHNoticeMaintainActivity target, View source) {
    super(target, source);

    this.activity = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error message.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerview'", WZPSwipMenuRecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'mRefreshHeader'", WZPRefreshHeaderView.class);
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'mLoadView'", WZPLoadMoreFooterView.class);
    // The view is fetched untyped first so the same instance can be cast into the field and also
    // kept to clear its listener in unbind.
    View view = Utils.findRequiredView(source, R.id.addNotice, "field 'addNotice' and method 'onClicks'");
    target.addNotice = Utils.castView(view, R.id.addNotice, "field 'addNotice'", ImageView.class);
    addNoticeView = view;
    // The debouncing listener ignores rapid repeat clicks, so onClicks is not run twice for one
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_notice, "field 'deleteNotice' and method 'onClicks'");
    target.deleteNotice = Utils.castView(view, R.id.delete_notice, "field 'deleteNotice'", TextView.class);
    deleteNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SHNoticeMaintainActivity target = activity;
    // A second unbind call fails here, because the first call already set activity to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.mRecyclerview = null;
    target.mSwipeToLoadLayout = null;
    target.mRefreshHeader = null;
    target.mLoadView = null;
    target.addNotice = null;
    target.deleteNotice = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    addNoticeView.setOnClickListener(null);
    addNoticeView = null;
    deleteNoticeView.setOnClickListener(null);
    deleteNoticeView = null;

    // The base binding is cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
