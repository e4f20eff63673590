/*
 * Binds views from the course detail layout into the fields of SHYMSCourseDetailActivity2 and
 * routes clicks on four views to its onpViewClicked handler. Each required lookup fails with an
 * exception when the id is missing from the root view or the view has the wrong class, so the
 * layout must contain every id used here. The four clickable views are also kept in this object,
 * so that unbind can detach their listeners later. unbind clears the activity's view fields and
 * those listeners, and it may run only once per binding.
 */
package com.torvotra.yms.apply.education.course.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.torvotra.gwt3.common.borwseUtil.JzvdStdMp3;
import com.torvotra.yms.R;

/**
 * Holds the binding for a single activity instance, from construction until unbind.
 */
public class SHYMSCourseDetailActivity2_ViewBinding implements Unbinder {
  /**
   * Non-null while the binding is live. unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private SHYMSCourseDetailActivity2 target;

  /**
   * Clickable views kept only so unbind can remove their listeners. Two of them,
   * lin_course_introduce and lin_course_chapter, have no field on the activity, so these are the
   * only references to them here.
   */
  private View toStudyView;

  private View linAnnexView;

  private View linCourseIntroduceView;

  private View linCourseChapterView;

  @UiThread
  public SHYMSCourseDetailActivity2_ViewBinding(SHYMSCourseDetailActivity2 target) {
    // Searches the whole window from its decor view, so the activity's content view must already
    // be set before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHYMSCourseDetailActivity2_ViewBinding(final SHYMSCourseDetailActivity2 target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the requested class. The quoted
    // text only names the field in that error message.
    target.mCourseViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mCourseViewpager'", ViewPager.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbar2 = Utils.findRequiredViewAsType(source, R.id.toolbar_2, "field 'mToolbar2'", Toolbar.class);
    target.mCourseTitle = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'mCourseTitle'", TextView.class);
    target.mCourseTitle2 = Utils.findRequiredViewAsType(source, R.id.course_title_2, "field 'mCourseTitle2'", TextView.class);
    target.mCoursePublishTime = Utils.findRequiredViewAsType(source, R.id.course_publish_time, "field 'mCoursePublishTime'", TextView.class);
    target.mCoursePublishTime2 = Utils.findRequiredViewAsType(source, R.id.course_publish_time_2, "field 'mCoursePublishTime2'", TextView.class);
    target.mCourseCreateTime = Utils.findRequiredViewAsType(source, R.id.course_create_time, "field 'mCourseCreateTime'", TextView.class);
    target.mCourseCreateTime2 = Utils.findRequiredViewAsType(source, R.id.course_create_time_2, "field 'mCourseCreateTime2'", TextView.class);
    target.mCourseEndTime = Utils.findRequiredViewAsType(source, R.id.course_end_time, "field 'mCourseEndTime'", TextView.class);
    target.mCourseEndTime2 = Utils.findRequiredViewAsType(source, R.id.course_end_time_2, "field 'mCourseEndTime2'", TextView.class);
    target.mCourseCreateDepartment = Utils.findRequiredViewAsType(source, R.id.course_create_department, "field 'mCourseCreateDepartment'", TextView.class);
    target.mCourseCreateDepartment2 = Utils.findRequiredViewAsType(source, R.id.course_create_department_2, "field 'mCourseCreateDepartment2'", TextView.class);
    // A plain lookup followed by a cast, because this view is needed both as a typed field on the
    // activity and as the view that receives the click listener.
    view = Utils.findRequiredView(source, R.id.to_study, "field 'mToStudy' and method 'onpViewClicked'");
    target.mToStudy = Utils.castView(view, R.id.to_study, "field 'mToStudy'", TextView.class);
    toStudyView = view;
    // The debouncing listener drops a tap that arrives while an earlier debounced tap is still
    // being handled, so a quick double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method. The handler must tell the views apart by the id
        // of p0.
        target.onpViewClicked(p0);
      }
    });
    target.mCourseSchedule = Utils.findRequiredViewAsType(source, R.id.course_schedule, "field 'mCourseSchedule'", TextView.class);
    target.mCourseSchedule2 = Utils.findRequiredViewAsType(source, R.id.course_schedule_2, "field 'mCourseSchedule2'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.main_appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mLinPart = Utils.findRequiredViewAsType(source, R.id.part_4, "field 'mLinPart'", LinearLayout.class);
    target.mLinPart2 = Utils.findRequiredViewAsType(source, R.id.part_5, "field 'mLinPart2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_annex, "field 'mLinAnnex' and method 'onpViewClicked'");
    target.mLinAnnex = Utils.castView(view, R.id.lin_annex, "field 'mLinAnnex'", LinearLayout.class);
    linAnnexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onpViewClicked(p0);
      }
    });
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", JzvdStd.class);
    target.mVideoMP3 = Utils.findRequiredViewAsType(source, R.id.video_mp3, "field 'mVideoMP3'", JzvdStdMp3.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootView'", RelativeLayout.class);
    target.partStart = Utils.findRequiredViewAsType(source, R.id.part_start, "field 'partStart'", LinearLayout.class);
    target.partState = Utils.findRequiredViewAsType(source, R.id.part_state, "field 'partState'", LinearLayout.class);
    target.mBottomControl = Utils.findRequiredViewAsType(source, R.id.container, "field 'mBottomControl'", LinearLayout.class);
    // Bound only for its click. No activity field receives this view.
    view = Utils.findRequiredView(source, R.id.lin_course_introduce, "method 'onpViewClicked'");
    linCourseIntroduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onpViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_course_chapter, "method 'onpViewClicked'");
    linCourseChapterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onpViewClicked(p0);
      }
    });
    // The list order is fixed: index 0 is course_introduce, 1 is course_annex and 2 is
    // course_introduce_chapter. mViews below follows the same order, so index i in both lists
    // refers to the same tab.
    target.mTvCourseControls = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.course_introduce, "field 'mTvCourseControls'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.course_annex, "field 'mTvCourseControls'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.course_introduce_chapter, "field 'mTvCourseControls'", TextView.class));
    target.mViews = Utils.listOf(
        Utils.findRequiredView(source, R.id.view_course_introduce, "field 'mViews'"), 
        Utils.findRequiredView(source, R.id.view_course_annex, "field 'mViews'"), 
        Utils.findRequiredView(source, R.id.view_introduce_chapter, "field 'mViews'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    SHYMSCourseDetailActivity2 target = this.target;
    // Taking the target and nulling the field first makes any later unbind call throw instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field leaves the activity holding no view references after unbind.
    target.mCourseViewpager = null;
    target.mToolbar = null;
    target.mToolbar2 = null;
    target.mCourseTitle = null;
    target.mCourseTitle2 = null;
    target.mCoursePublishTime = null;
    target.mCoursePublishTime2 = null;
    target.mCourseCreateTime = null;
    target.mCourseCreateTime2 = null;
    target.mCourseEndTime = null;
    target.mCourseEndTime2 = null;
    target.mCourseCreateDepartment = null;
    target.mCourseCreateDepartment2 = null;
    target.mToStudy = null;
    target.mCourseSchedule = null;
    target.mCourseSchedule2 = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.mLinPart = null;
    target.mLinPart2 = null;
    target.mLinAnnex = null;
    target.mVideoView = null;
    target.mVideoMP3 = null;
    target.mRootView = null;
    target.partStart = null;
    target.partState = null;
    target.mBottomControl = null;
    target.mTvCourseControls = null;
    target.mViews = null;

    // Removing the listeners breaks the link from these views back to the activity through the
    // anonymous listener classes.
    toStudyView.setOnClickListener(null);
    toStudyView = null;
    linAnnexView.setOnClickListener(null);
    linAnnexView = null;
    linCourseIntroduceView.setOnClickListener(null);
    linCourseIntroduceView = null;
    linCourseChapterView.setOnClickListener(null);
    linCourseChapterView = null;
  }
}
