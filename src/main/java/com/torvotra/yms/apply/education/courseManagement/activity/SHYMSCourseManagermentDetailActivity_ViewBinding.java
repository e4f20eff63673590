/*
 * Binds the course detail activity's views: single view fields, four parallel two-element lists
 * that its tab code reads at the same index, and click listeners for the back button and for the
 * introduction and chapter tabs of both tab strips, all sent to onViewClicked. Each clickable view
 * is kept in a field so unbind can detach its listener. unbind also nulls every bound field and
 * throws on a second call. It implements Unbinder directly, so no superclass bindings are made or
 * cleared.
 */
package com.torvotra.yms.apply.education.courseManagement.activity;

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

public class SHYMSCourseManagermentDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by the first unbind, which is how a repeated unbind is detected.
     */
    private SHYMSCourseManagermentDetailActivity target;

    private View viewBack;
    private View viewLinCourseIntroduce;
    private View viewLinCourseChapter;
    private View viewLinCourseIntroduceInvisible;
    private View viewLinCourseChapterInvisible;

    @UiThread
    public SHYMSCourseManagermentDetailActivity_ViewBinding(SHYMSCourseManagermentDetailActivity target) {
        // Uses the window's decor view as the source, so ids are looked up across the whole
        // window.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public SHYMSCourseManagermentDetailActivity_ViewBinding(final SHYMSCourseManagermentDetailActivity target, View source) {
        this.target = target;

        View view;
       // Throws if the id is missing or the view is not of the requested type.
       target.mScrollview=Utils.findRequiredViewAsType(source,R.id.part_0,"field 'mScrollview'",NestedScrollView.class);
       target.mBottomControl=Utils.findRequiredViewAsType(source,R.id.container,"field 'mBottomControl'",LinearLayout.class);

        target.mCoursePic=Utils.findRequiredViewAsType(source,R.id.course_pic,"field 'mCoursePic'",ImageView.class);
        // The description names both the field and the click method, because this one view serves
        // both.
        view=Utils.findRequiredView(source,R.id.back,"field 'mBack' and method 'onViewClicked'");
        target.mBack=Utils.castView(view,R.id.back,"field 'mBack'",TextView.class);
        viewBack=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.mCourseTitle=Utils.findRequiredViewAsType(source,R.id.course_title,"field 'mCourseTitle'",TextView.class);
        target.mCourseCreateDepartment=Utils.findRequiredViewAsType(source,R.id.course_create_department,"field 'mCourseCreateDepartment'",TextView.class);
        target.mCourseCreateTime=Utils.findRequiredViewAsType(source,R.id.course_create_time,"field 'mCourseCreateTime'",TextView.class);
        target.mCoursePublishTime=Utils.findRequiredViewAsType(source,R.id.course_publish_time,"field 'mCoursePublishTime'",TextView.class);
        target.mTopInvisibleSelectView=Utils.findRequiredViewAsType(source,R.id.lin_control_gone,"field 'mTopInvisibleSelectView'",LinearLayout.class);
        target.mCourseIntroduceChapter=Utils.findRequiredViewAsType(source,R.id.course_introduce_chapter,"field 'mCourseIntroduceChapter'",TextView.class);
        target.mTopSelectView=Utils.findRequiredViewAsType(source,R.id.m_select,"field 'mTopSelectView'",LinearLayout.class);
        target.mCourseViewpager=Utils.findRequiredViewAsType(source,R.id.course_viewpager,"field 'mCourseViewpager'",WrapContentHeightViewPager.class);
        // Bound as a plain View with no cast.
        target.mStatusBar=Utils.findRequiredView(source,R.id.view_status,"field 'mStatusBar'");    //半透明状态栏
        target.mLin1=Utils.findRequiredViewAsType(source,R.id.lin_1,"field 'mLin1'",LinearLayout.class);
        target.mLin2=Utils.findRequiredViewAsType(source,R.id.part_2,"field 'mLin2'",LinearLayout.class);
        // These tab rows get a listener here; the introduction and chapter rows are also collected
        // into mLinCourseControls below.
        view=Utils.findRequiredView(source,R.id.lin_course_introduce,"method 'onViewClicked'");
        viewLinCourseIntroduce=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view=Utils.findRequiredView(source,R.id.lin_course_chapter,"method 'onViewClicked'");
        viewLinCourseChapter=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view=Utils.findRequiredView(source,R.id.lin_course_introduce_invisible,"method 'onViewClicked'");
        viewLinCourseIntroduceInvisible=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view=Utils.findRequiredView(source,R.id.lin_course_chapter_invisible,"method 'onViewClicked'");
        viewLinCourseChapterInvisible=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // List order gives index 0 to the introduction and 1 to the chapters, matching the pager
        // pages that updateTabSelection highlights.
        target.mViews=Utils.listOf(
                Utils.findRequiredView(source,R.id.view_course_introduce,"field 'mViews'"),
                Utils.findRequiredView(source,R.id.view_introduce_chapter,"field 'mViews'"));

        target.mViewsInvisible=Utils.listOf(
                Utils.findRequiredView(source,R.id.view_course_introduce_invisible,"field 'mViewsInvisible'"),
                Utils.findRequiredView(source,R.id.view_introduce_chapter_invisible,"field 'mViewsInvisible'")
        );

        target.mLinCourseControls=Utils.listOf(
                Utils.findRequiredViewAsType(source,R.id.lin_course_introduce,"field 'mLinCourseControls'",LinearLayout.class),
                Utils.findRequiredViewAsType(source,R.id.lin_course_chapter,"field 'mLinCourseControls'",LinearLayout.class)
        );

        // The chapter title view also backs mCourseIntroduceChapter, so both refer to the same
        // view.
        target.mTvCourseControls=Utils.listOf(
                Utils.findRequiredViewAsType(source,R.id.course_introduce,"field 'mTvCourseControls'",TextView.class),
                Utils.findRequiredViewAsType(source,R.id.course_introduce_chapter,"field 'mTvCourseControls'",TextView.class)
        );
        target.mTvCourseControlsInvisible=Utils.listOf(
                Utils.findRequiredViewAsType(source,R.id.course_introduce_invisible,"field 'mTvCourseControlsInvisible'",TextView.class),
                Utils.findRequiredViewAsType(source,R.id.course_introduce_chapter_invisible,"field 'mTvCourseControlsInvisible'",TextView.class)
        );
    }

    /**
     * CallSuper requires any subclass that overrides unbind to call this method.
     */
    @Override
    @CallSuper
    public void unbind() {
        SHYMSCourseManagermentDetailActivity target=this.target;
        // A second unbind fails here instead of dereferencing the already-cleared listener fields.
        if (target==null)throw new IllegalStateException("Bindings already cleared.");
        this.target=null;

        target.mScrollview=null;
        target.mBottomControl=null;
        target.mCoursePic=null;
        target.mBack=null;
        target.mCourseTitle=null;
        target.mCourseCreateDepartment=null;
        target.mCourseCreateTime=null;
        target.mCoursePublishTime=null;
        target.mTopInvisibleSelectView=null;
        target.mCourseIntroduceChapter=null;

        target.mTopSelectView=null;
        target.mCourseViewpager=null;
        target.mStatusBar=null;

        target.mLin1=null;
        target.mLin2=null;

        // The lists are dropped as a whole; the views in them are released along with the other
        // fields.
        target.mViews=null;
        target.mViewsInvisible=null;

        target.mLinCourseControls=null;
        target.mTvCourseControls=null;
        target.mTvCourseControlsInvisible=null;


        // Listeners are detached before the references are dropped so the views no longer hold a
        // path back to the activity.
        viewBack.setOnClickListener(null);
        viewBack=null;
        viewLinCourseIntroduce.setOnClickListener(null);
        viewLinCourseIntroduce=null;
        viewLinCourseChapter.setOnClickListener(null);
        viewLinCourseChapter=null;
        viewLinCourseIntroduceInvisible.setOnClickListener(null);
        viewLinCourseIntroduceInvisible=null;
        viewLinCourseChapterInvisible.setOnClickListener(null);
        viewLinCourseChapterInvisible=null;
    }
}
