/*
 * Connects SHYMSThoughtReportSearchActivity to its layout by finding each view by id inside a
 * source view and storing it in the matching activity field. It also sends taps on the delete
 * icon, the filter row and the back button to processCurrentView. unbind clears the fields and
 * detaches the three listeners, and after that the activity must not touch those views.
 */
package com.torvotra.yms.apply.education.thinkReport.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;
import com.calrodex.library.refresh.recyclerviewRefresh.SwipeToLoadLayout;
import com.calrodex.library.refresh.refreshHelper.refreshHeaderAndFooterView.WZPLoadMoreFooterView;
import com.calrodex.library.refresh.refreshHelper.refreshHeaderAndFooterView.WZPRefreshHeaderView;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public class SHYMSThoughtReportSearchActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  private SHYMSThoughtReportSearchActivity target;

  private View viewDelete;

  private View viewRlFilter;

  private View viewBackFinish;

  @UiThread
  public SHYMSThoughtReportSearchActivity_ViewBinding(SHYMSThoughtReportSearchActivity target) {
    // Without an explicit source view, lookups search the window's decor view, so the content view
    // must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHYMSThoughtReportSearchActivity_ViewBinding(final SHYMSThoughtReportSearchActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // The delete view is both a field and a click target, so it is found once, cast for mDelete,
    // and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'processCurrentView'");
    target.mDelete = Utils.castView(view, R.id.delete, "field 'mDelete'", ImageView.class);
    viewDelete = view;
    // doClick forwards the tapped view itself, so processCurrentView can switch on its id to tell
    // the three targets apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.processCurrentView(p0);
      }
    });
    target.mSearchTxt = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'mSearchTxt'", EditText.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerview'", WZPWrapRecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'mRefreshHeader'", WZPRefreshHeaderView.class);
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'mLoadView'", WZPLoadMoreFooterView.class);
    target.mFilterTv = Utils.findRequiredViewAsType(source, R.id.show_select_num, "field 'mFilterTv'", TextView.class);
    // Like the delete icon, the filter row is found once, cast for mRlFilter, and reused as a
    // click target.
    view = Utils.findRequiredView(source, R.id.rl_filter, "field 'mRlFilter' and method 'processCurrentView'");
    target.mRlFilter = Utils.castView(view, R.id.rl_filter, "field 'mRlFilter'", RelativeLayout.class);
    viewRlFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.processCurrentView(p0);
      }
    });
    target.mOrieation = Utils.findRequiredViewAsType(source, R.id.orietion, "field 'mOrieation'", ImageView.class);
    target.mLineView = Utils.findRequiredView(source, R.id.targetView, "field 'mLineView'");
    // The back button is only a click target and has no field in the activity, so only the
    // listener reference is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.back_finish, "method 'processCurrentView'");
    viewBackFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.processCurrentView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SHYMSThoughtReportSearchActivity target = this.target;
    // A second unbind call throws here, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDelete = null;
    target.mSearchTxt = null;
    target.mRecyclerview = null;
    target.mSwipeToLoadLayout = null;
    target.mRefreshHeader = null;
    target.mLoadView = null;
    target.mFilterTv = null;
    target.mRlFilter = null;
    target.mOrieation = null;
    target.mLineView = null;

    // Listeners are detached through the kept references, because the activity fields, including
    // mDelete and mRlFilter, are already null at this point.
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewRlFilter.setOnClickListener(null);
    viewRlFilter = null;
    viewBackFinish.setOnClickListener(null);
    viewBackFinish = null;

    super.unbind();
  }
}
