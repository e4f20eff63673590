/*
 * Connects SHCourseDetailActivity's annotated fields and its click handler to the views in its
 * layout, in ButterKnife's form. The constructor looks up each view by id under a source view and
 * fails if one is missing or has the wrong type. It routes six clickable views to onViewClicked.
 * unbind undoes this: it nulls every field and removes each stored listener, and it may run only
 * once per binding.
 */
package com.torvotra.gwt3.apply.education.course.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.widget.RTextView;
import com.torvotra.gwt3.message.view.WrapContentHeightViewPager;
import com.torvotra.yms.R;

public class SHCourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the target until unbind. Null after that, which is how a repeated unbind is detected.
   */
  private SHCourseDetailActivity activity;

  /**
   * Each clickable view is kept so that unbind can detach the listener that references the
   * activity.
   */
  private View toStudyView;
  private View backView;
  private View introduceView;
  private View chapterView;
  private View introduceInvisibleView;
  private View chapterInvisibleView;

  @UiThread
  public SHCourseDetailActivity_ViewBinding(SHCourseDetailActivity activity) {
    // Searches from the window's decor view, so every id must already be in the inflated layout.
    // The activity must have set its content view first.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SHCourseDetailActivity_ViewBinding(final SHCourseDetailActivity target, View source) {
    this.activity = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted text names the field in that error.
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.part_0, "field 'mScrollview'", NestedScrollView.class);
    View view;
    // A view that is both a field and a click target is fetched once untyped, then cast for the
    // field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.to_study, "field 'mToStudy' and method 'onViewClicked'");
    target.mToStudy = Utils.castView(view, R.id.to_study, "field 'mToStudy'", RTextView.class);
    toStudyView = view;
    // DebouncingOnClickListener ignores clicks until it re-enables itself on the main thread, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCoursePic = Utils.findRequiredViewAsType(source, R.id.course_pic, "field 'mCoursePic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCourseTitle = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'mCourseTitle'", TextView.class);
    target.mCourseCreateDepartment = Utils.findRequiredViewAsType(source, R.id.course_create_department, "field 'mCourseCreateDepartment'", TextView.class);
    target.mCourseCreateTime = Utils.findRequiredViewAsType(source, R.id.course_create_time, "field 'mCourseCreateTime'", TextView.class);
    target.mCoursePublishTime = Utils.findRequiredViewAsType(source, R.id.course_publish_time, "field 'mCoursePublishTime'", TextView.class);
    target.mCourseSchedule = Utils.findRequiredViewAsType(source, R.id.course_schedule, "field 'mCourseSchedule'", TextView.class);
    target.mTopInvisibleSelectView = Utils.findRequiredViewAsType(source, R.id.lin_control_gone, "field 'mTopInvisibleSelectView'", LinearLayout.class);
    // This same view is also the second entry of mTvCourseControls further down.
    target.mCourseIntroduceChapter = Utils.findRequiredViewAsType(source, R.id.course_introduce_chapter, "field 'mCourseIntroduceChapter'", TextView.class);
    target.mTopSelectView = Utils.findRequiredViewAsType(source, R.id.m_select, "field 'mTopSelectView'", LinearLayout.class);
    target.mCourseViewpager = Utils.findRequiredViewAsType(source, R.id.course_viewpager, "field 'mCourseViewpager'", WrapContentHeightViewPager.class);
    // Bound as a plain View, so no type check applies.
    target.mStatusBar = Utils.findRequiredView(source, R.id.view_status, "field 'mStatusBar'");
    target.mLin1 = Utils.findRequiredViewAsType(source, R.id.lin_1, "field 'mLin1'", LinearLayout.class);
    target.mLin2 = Utils.findRequiredViewAsType(source, R.id.part_2, "field 'mLin2'", LinearLayout.class);
    // The four tab rows here only get click handlers. onViewClicked tells them apart by view id.
    // The two visible rows are bound again as mLinCourseControls below.
    view = Utils.findRequiredView(source, R.id.lin_course_introduce, "method 'onViewClicked'");
    introduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_course_chapter, "method 'onViewClicked'");
    chapterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_course_introduce_invisible, "method 'onViewClicked'");
    introduceInvisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_course_chapter_invisible, "method 'onViewClicked'");
    chapterInvisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Utils.listOf keeps argument order, and the activity indexes these lists in parallel by page.
    // The introduce entry must stay first and the chapter entry second in each list.
    target.mViews = Utils.listOf(
        Utils.findRequiredView(source, R.id.view_course_introduce, "field 'mViews'"), 
        Utils.findRequiredView(source, R.id.view_introduce_chapter, "field 'mViews'"));
    target.mViewsInvisible = Utils.listOf(
        Utils.findRequiredView(source, R.id.view_course_introduce_invisible, "field 'mViewsInvisible'"), 
        Utils.findRequiredView(source, R.id.view_introduce_chapter_invisible, "field 'mViewsInvisible'"));
    target.mLinCourseControls = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.lin_course_introduce, "field 'mLinCourseControls'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.lin_course_chapter, "field 'mLinCourseControls'", LinearLayout.class));
    target.mTvCourseControls = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.course_introduce, "field 'mTvCourseControls'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.course_introduce_chapter, "field 'mTvCourseControls'", TextView.class));
    target.mTvCourseControlsInvisible = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.course_introduce_invisible, "field 'mTvCourseControlsInvisible'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.course_introduce_chapter_invisible, "field 'mTvCourseControlsInvisible'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    SHCourseDetailActivity target = this.activity;
    // A second call fails here, because the first call already nulled activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Clearing the fields drops the activity's references to the layout's views.
    target.mScrollview = null;
    target.mToStudy = null;
    target.mCoursePic = null;
    target.mBack = null;
    target.mCourseTitle = null;
    target.mCourseCreateDepartment = null;
    target.mCourseCreateTime = null;
    target.mCoursePublishTime = null;
    target.mCourseSchedule = null;
    target.mTopInvisibleSelectView = null;
    target.mCourseIntroduceChapter = null;
    target.mTopSelectView = null;
    target.mCourseViewpager = null;
    target.mStatusBar = null;
    target.mLin1 = null;
    target.mLin2 = null;
    target.mViews = null;
    target.mViewsInvisible = null;
    target.mLinCourseControls = null;
    target.mTvCourseControls = null;
    target.mTvCourseControlsInvisible = null;

    // Each listener is removed before its view reference is dropped, since every anonymous
    // listener holds the activity as its target.
    toStudyView.setOnClickListener(null);
    toStudyView = null;
    backView.setOnClickListener(null);
    backView = null;
    introduceView.setOnClickListener(null);
    introduceView = null;
    chapterView.setOnClickListener(null);
    chapterView = null;
    introduceInvisibleView.setOnClickListener(null);
    introduceInvisibleView = null;
    chapterInvisibleView.setOnClickListener(null);
    chapterInvisibleView = null;
  }
}
