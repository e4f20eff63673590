/*
 * Binds views from a layout into the fields of SHCourseManagermentDetailActivity and routes clicks
 * on five views to its single onViewClicked method. The constructor looks up each id under the
 * source view and casts it where a field has a concrete type, so a missing id or a wrong view type
 * throws during construction rather than later. References to the click views are kept so that
 * unbind can detach their listeners. unbind clears every field it set and every listener it
 * attached, and it may run only once per binding; a second call throws.
 */
package com.torvotra.gwt3.apply.education.courseManagement.activity;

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

import com.torvotra.gwt3.message.view.WrapContentHeightViewPager;
import com.torvotra.yms.R;

public class SHCourseManagermentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value is how unbind detects that bindings were
   * already cleared.
   */
  private SHCourseManagermentDetailActivity target;

  /**
   * This and the four fields below hold the views that received click listeners, kept only so
   * unbind can remove those listeners later.
   */
  private View backClickView;

  private View courseIntroduceClickView;

  private View courseChapterClickView;

  private View courseIntroduceInvisibleClickView;

  private View courseChapterInvisibleClickView;

  @UiThread
  public SHCourseManagermentDetailActivity_ViewBinding(SHCourseManagermentDetailActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's whole window
    // can be found; the content view must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHCourseManagermentDetailActivity_ViewBinding(final SHCourseManagermentDetailActivity target,
      View source) {
    this.target = target;

    // Temporary reused for each view that needs both a lookup and a listener.
    View view;
    // Each findRequiredViewAsType throws if the id is absent or the view is not the given class,
    // and the description string names the field in that error.
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.part_0, "field 'mScrollview'", NestedScrollView.class);
    target.mBottomControl = Utils.findRequiredViewAsType(source, R.id.container, "field 'mBottomControl'", LinearLayout.class);
    target.mCoursePic = Utils.findRequiredViewAsType(source, R.id.course_pic, "field 'mCoursePic'", ImageView.class);
    // The back view is both a field and a click target, so it is looked up once untyped, cast for
    // the field, and reused for the listener; the description names both uses.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", TextView.class);
    backClickView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a fast double tap reaches
    // onViewClicked once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same onViewClicked, so the activity must tell the sources
        // apart from the View passed in.
        target.onViewClicked(v);
      }
    });
    target.mCourseTitle = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'mCourseTitle'", TextView.class);
    target.mCourseCreateDepartment = Utils.findRequiredViewAsType(source, R.id.course_create_department, "field 'mCourseCreateDepartment'", TextView.class);
    target.mCourseCreateTime = Utils.findRequiredViewAsType(source, R.id.course_create_time, "field 'mCourseCreateTime'", TextView.class);
    target.mCoursePublishTime = Utils.findRequiredViewAsType(source, R.id.course_publish_time, "field 'mCoursePublishTime'", TextView.class);
    target.mTopInvisibleSelectView = Utils.findRequiredViewAsType(source, R.id.lin_control_gone, "field 'mTopInvisibleSelectView'", LinearLayout.class);
    // This TextView is bound again below as index 1 of mTvCourseControls, so both references point
    // to the same view.
    target.mCourseIntroduceChapter = Utils.findRequiredViewAsType(source, R.id.course_introduce_chapter, "field 'mCourseIntroduceChapter'", TextView.class);
    target.mTopSelectView = Utils.findRequiredViewAsType(source, R.id.m_select, "field 'mTopSelectView'", LinearLayout.class);
    target.mCourseViewpager = Utils.findRequiredViewAsType(source, R.id.course_viewpager, "field 'mCourseViewpager'", WrapContentHeightViewPager.class);
    // No cast here, because mStatusBar is declared as a plain View.
    target.mStatusBar = Utils.findRequiredView(source, R.id.view_status, "field 'mStatusBar'");
    target.mLin1 = Utils.findRequiredViewAsType(source, R.id.lin_1, "field 'mLin1'", LinearLayout.class);
    target.mLin2 = Utils.findRequiredViewAsType(source, R.id.part_2, "field 'mLin2'", LinearLayout.class);
    // These four views get listeners only and no field, which is why their descriptions mention
    // just the method.
    view = Utils.findRequiredView(source, R.id.lin_course_introduce, "method 'onViewClicked'");
    courseIntroduceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_course_chapter, "method 'onViewClicked'");
    courseChapterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_course_introduce_invisible, "method 'onViewClicked'");
    courseIntroduceInvisibleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_course_chapter_invisible, "method 'onViewClicked'");
    courseChapterInvisibleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The lists are built in a fixed order: in each one, index 0 holds the introduce view and
    // index 1 the chapter view, so the same index picks matching items across the lists.
    target.mViews = Utils.listOf(
        Utils.findRequiredView(source, R.id.view_course_introduce, "field 'mViews'"), 
        Utils.findRequiredView(source, R.id.view_introduce_chapter, "field 'mViews'"));
    target.mViewsInvisible = Utils.listOf(
        Utils.findRequiredView(source, R.id.view_course_introduce_invisible, "field 'mViewsInvisible'"), 
        Utils.findRequiredView(source, R.id.view_introduce_chapter_invisible, "field 'mViewsInvisible'"));
    // These two layouts are the same views that received click listeners above; they are looked up
    // a second time only to be typed for this list.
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
    // Copying to a local and nulling the field before the clearing steps means a repeated unbind
    // fails at the check instead of dereferencing cleared fields.
    SHCourseManagermentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the activity drop its view references once unbound.
    target.mScrollview = null;
    target.mBottomControl = null;
    target.mCoursePic = null;
    target.mBack = null;
    target.mCourseTitle = null;
    target.mCourseCreateDepartment = null;
    target.mCourseCreateTime = null;
    target.mCoursePublishTime = null;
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

    // The listeners capture the activity as target, so removing them stops the views from keeping
    // the activity reachable.
    backClickView.setOnClickListener(null);
    backClickView = null;
    courseIntroduceClickView.setOnClickListener(null);
    courseIntroduceClickView = null;
    courseChapterClickView.setOnClickListener(null);
    courseChapterClickView = null;
    courseIntroduceInvisibleClickView.setOnClickListener(null);
    courseIntroduceInvisibleClickView = null;
    courseChapterInvisibleClickView.setOnClickListener(null);
    courseChapterInvisibleClickView = null;
  }
}
