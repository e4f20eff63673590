/*
 * Connects SHYMSCourseSearchActivity to its layout. The constructor looks up each required view by
 * id, casts it into the activity's fields, and attaches debounced click listeners to the delete
 * icon, the filter row and the back button, all of which forward to processCurrentView. The three
 * clicked views are kept in fields so that unbind can detach their listeners. unbind works only
 * once: it clears every field it set, then lets the base binding release its own views.
 */
package com.torvotra.yms.apply.education.course.activity;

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

public class SHYMSCourseSearchActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  private SHYMSCourseSearchActivity activity;

  private View deleteView;

  private View filterView;

  private View backFinishView;

  @UiThread
  public SHYMSCourseSearchActivity_ViewBinding(SHYMSCourseSearchActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHYMSCourseSearchActivity_ViewBinding(final SHYMSCourseSearchActivity target,
      View source) {
    // The base binding binds its own views from the same root before this class binds the subclass
    // fields.
    super(target, source);

    this.activity = target;

    View view;
    // findRequiredView fails with a message naming the field and method if the id is absent. The
    // view is kept in deleteView so its listener can be removed in unbind.
    deleteView = view = Utils.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'processCurrentView'");
    target.mDelete = Utils.castView(view, R.id.delete, "field 'mDelete'", ImageView.class);
    // Debouncing drops rapid repeat clicks. Each of the three listeners passes the clicked view,
    // so one handler receives every click along with its source view.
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
    filterView = view = Utils.findRequiredView(source, R.id.rl_filter, "field 'mRlFilter' and method 'processCurrentView'");
    target.mRlFilter = Utils.castView(view, R.id.rl_filter, "field 'mRlFilter'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.processCurrentView(p0);
      }
    });
    target.mOrieation = Utils.findRequiredViewAsType(source, R.id.orietion, "field 'mOrieation'", ImageView.class);
    // Bound as a plain View with no type check, since any view type satisfies the field.
    target.mLineView = Utils.findRequiredView(source, R.id.targetView, "field 'mLineView'");
    // The back button has no activity field; only its click is bound, and the view is kept here
    // solely so unbind can clear its listener.
    backFinishView = view = Utils.findRequiredView(source, R.id.back_finish, "method 'processCurrentView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.processCurrentView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SHYMSCourseSearchActivity target = this.activity;
    // A second unbind call fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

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

    // Removing the listeners stops these views from holding callbacks that reference the activity.
    deleteView.setOnClickListener(null);
    deleteView = null;
    filterView.setOnClickListener(null);
    filterView = null;
    backFinishView.setOnClickListener(null);
    backFinishView = null;

    // The base class releases its views last, after this class has cleared its own fields.
    super.unbind();
  }
}
