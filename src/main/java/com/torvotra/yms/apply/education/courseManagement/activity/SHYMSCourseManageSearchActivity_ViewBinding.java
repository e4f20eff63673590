/*
 * Binds the views of the course-management search screen onto the activity's fields and sends
 * clicks on the delete icon, the filter row and the back button to the activity's
 * processCurrentView. The constructor looks up each view by id in the source view, casts it,
 * stores it on the target and installs debouncing click listeners. The clickable views are also
 * kept in fields here so unbind can detach their listeners. unbind nulls the target's fields,
 * removes those listeners and then lets the superclass clear its own bindings; a second call
 * throws.
 */
package com.torvotra.yms.apply.education.courseManagement.activity;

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

public class SHYMSCourseManageSearchActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  /**
   * Set to null by the first unbind, which is how a repeated unbind is detected.
   */
  private SHYMSCourseManageSearchActivity target;

  /**
   * Kept only so unbind can remove the click listener installed on this view.
   */
  private View viewDelete;

  private View viewRlFilter;

  private View viewBackFinish;

  @UiThread
  public SHYMSCourseManageSearchActivity_ViewBinding(SHYMSCourseManageSearchActivity target) {
    // Uses the window's decor view as the source, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHYMSCourseManageSearchActivity_ViewBinding(final SHYMSCourseManageSearchActivity target,
      View source) {
    // The superclass binds its own fields from the same source before this class binds the fields
    // below.
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is absent from the source; the description text names the field and method
    // that needed it so the error points at them.
    view = Utils.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'processCurrentView'");
    target.mDelete = Utils.castView(view, R.id.delete, "field 'mDelete'", ImageView.class);
    viewDelete = view;
    // The debouncing listener suppresses repeated clicks that arrive in quick succession, so a
    // fast double tap does not run processCurrentView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.processCurrentView(v);
      }
    });
    target.mSearchTxt = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'mSearchTxt'", EditText.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerview'", WZPWrapRecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'mRefreshHeader'", WZPRefreshHeaderView.class);
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'mLoadView'", WZPLoadMoreFooterView.class);
    target.mFilterTv = Utils.findRequiredViewAsType(source, R.id.show_select_num, "field 'mFilterTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_filter, "field 'mRlFilter' and method 'processCurrentView'");
    target.mRlFilter = Utils.castView(view, R.id.rl_filter, "field 'mRlFilter'", RelativeLayout.class);
    viewRlFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.processCurrentView(v);
      }
    });
    target.mOrieation = Utils.findRequiredViewAsType(source, R.id.orietion, "field 'mOrieation'", ImageView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.mLineView = Utils.findRequiredView(source, R.id.targetView, "field 'mLineView'");
    // The back button has no field on the activity; only the view reference for its listener is
    // kept.
    view = Utils.findRequiredView(source, R.id.back_finish, "method 'processCurrentView'");
    viewBackFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.processCurrentView(v);
      }
    });
  }

  @Override
  public void unbind() {
    SHYMSCourseManageSearchActivity target = this.target;
    // A second unbind fails here instead of dereferencing the already-cleared listener fields.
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

    // Listeners are detached before the references are dropped so the views no longer hold a path
    // back to the activity.
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewRlFilter.setOnClickListener(null);
    viewRlFilter = null;
    viewBackFinish.setOnClickListener(null);
    viewBackFinish = null;

    // Runs last so the superclass clears its fields after this class's own.
    super.unbind();
  }
}
