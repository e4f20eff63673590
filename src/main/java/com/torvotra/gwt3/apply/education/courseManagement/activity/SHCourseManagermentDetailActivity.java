/*
 * Shows a course detail page whose content scrolls beneath a top overlay that fades in as the user
 * scrolls. A two-page pager holds an introduction fragment and a chapter fragment. The section
 * tabs exist twice: once inline in the scroll content, and once as a pinned copy that is shown
 * only after the inline row reaches the top bar. selectTab colours both copies alike. initData
 * runs adjustTopBar before attaching the scroll listener, because the listener reads topBarHeight
 * and statusBarBackground. Five status buttons along the bottom each open the study progress
 * screen.
 */
package com.torvotra.gwt3.apply.education.courseManagement.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.torvotra.gwt3.apply.education.course.fragment.SHCourseChapterFragment;
import com.torvotra.gwt3.apply.education.course.fragment.SHCourseIntroduceFragment;
import com.torvotra.gwt3.common.base.SHBaseFragmentActivityWithNoStatusBar;
import com.torvotra.gwt3.message.view.WrapContentHeightViewPager;
import com.torvotra.yms.R;
import com.calrodex.library.base.BaseFragmentPagerAdapter;
import com.calrodex.library.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程管理-详情
 * */
public class SHCourseManagermentDetailActivity extends SHBaseFragmentActivityWithNoStatusBar implements View.OnClickListener, BaseFragmentPagerAdapter.OnPageSelectedListener {
    @BindView(R.id.back)
    TextView mBack;
    @BindView(R.id.course_pic)
    ImageView mCoursePic;
    @BindView(R.id.course_title)
    TextView mCourseTitle;
    @BindView(R.id.course_create_department)
    TextView mCourseCreateDepartment;
    @BindView(R.id.course_create_time)
    TextView mCourseCreateTime;
    @BindView(R.id.course_publish_time)
    TextView mCoursePublishTime;
    /**
     * These lists, like the others bound with BindViews, are ordered introduction then chapter,
     * matching pager pages 0 and 1; the lists ending in Invisible are the pinned copy of the tab
     * row.
     */
    @BindViews({R.id.lin_course_introduce, R.id.lin_course_chapter})
    List<LinearLayout> mLinCourseControls;

    @BindView(R.id.lin_1)
    LinearLayout mLin1;

    @BindView(R.id.part_0)
    NestedScrollView mScrollview;
    @BindView(R.id.m_select)
    LinearLayout mTopSelectView;
    @BindViews({R.id.course_introduce, R.id.course_introduce_chapter})
    List<TextView> mTvCourseControls;

    @BindViews({R.id.course_introduce_invisible, R.id.course_introduce_chapter_invisible})
    List<TextView> mTvCourseControlsInvisible;

    @BindViews({R.id.view_course_introduce, R.id.view_introduce_chapter})
    List<View> mViews;
    @BindViews({R.id.view_course_introduce_invisible, R.id.view_introduce_chapter_invisible})
    List<View> mViewsInvisible;
    @BindView(R.id.course_viewpager)
    WrapContentHeightViewPager mCourseViewpager;
    @BindView(R.id.view_status)
    View mStatusBar;
    @BindView(R.id.part_2)
    LinearLayout mLin2;
    @BindView(R.id.lin_control_gone)
    LinearLayout mTopInvisibleSelectView;
    @BindView(R.id.course_introduce_chapter)
    TextView mCourseIntroduceChapter;

    @BindView(R.id.container)
    LinearLayout mBottomControl;

    private List<Fragment> fragments = new ArrayList<>();

    /**
     * topBarHeight stays 0 until adjustTopBar runs. It is both the overlay's height and the screen
     * y at or above which the pinned tabs appear.
     */
    private int topBarHeight = 0;
    private int statusBarHeight;
    /**
     * Labels in stauts and icons in statusDrawables are paired by index for the bottom buttons.
     * The loop is bounded by statusDrawables.length, so both arrays must keep the same length
     * (five).
     */
    private String[] stauts = {"未学习(0)", "学习中(0)", "已学完(0)", "未汇报(0)", "已汇报(0)"};
    private int[] statusDrawables = new int[]{R.mipmap.img_weixuexi, R.mipmap.img_xuexizhong,
            R.mipmap.img_yixuewan, R.mipmap.img_weihuibao, R.mipmap.img_yihuibao};


    @Override
    protected void initViews() {
        setTitleBar(10003, R.mipmap.back);
        setContentView(R.layout.activity_course_management_detail);
    }


    private int scrollThreshold = 460; // 完全不透明的滚动阈值

    @Override
    protected void initData() {
        // The status bar height is read first because adjustTopBar and initBackgrounds both add it
        // to their sizes.
        statusBarHeight = CommonUtils.getStatusBarHeight(this);
        adjustTopBar();

        // 监听滚动
        setupScrollListener();

        // 设置背景色和初始化Fragment
        initBackgrounds();
        initFragments();
        selectTab(0);

        // 设置底部布局
        initBottomControls();
    }

    private void initBottomControls() {
        int[] screens = CommonUtils.getScreenSize(this);
        // Each bottom button is a square two ninths of the first getScreenSize value; if that
        // value is 1080, each side is 1080 * 2 / 9 = 240 px.
        int width = screens[0] * 2 / 9;
        int height = width;
        for (int i = 0; i < statusDrawables.length; i++) {
            String status = stauts[i];
            View inflate = View.inflate(this, R.layout.item_has_send_bottom_control, null);
            ImageView imageView = (ImageView) inflate.findViewById(R.id.control_iv);
            TextView textView = (TextView) inflate.findViewById(R.id.control_tv);
            imageView.setImageResource(statusDrawables[i]);
            textView.setText(status);

            // The tag holds the label text, but onClick does not read it and opens the same screen
            // for every button.
            inflate.setTag(status);
            inflate.setOnClickListener(this);
            inflate.setLayoutParams(new LinearLayout.LayoutParams(width, height));
            mBottomControl.addView(inflate);
        }
    }

    @Override
    public void onClick(View v) {
        openActivity(null, SHStudyProgressActivity.class);
    }

    /**
     * The inline and pinned copies of each tab map to the same page, so either copy switches the
     * pager: page 0 is the introduction and page 1 the chapters.
     */
    @OnClick({R.id.back, R.id.lin_course_introduce, R.id.lin_course_chapter, R.id.lin_course_introduce_invisible, R.id.lin_course_chapter_invisible})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.lin_course_introduce:
                mCourseViewpager.setCurrentItem(0);
                break;
            case R.id.lin_course_chapter:
                mCourseViewpager.setCurrentItem(1);
                break;
            case R.id.lin_course_introduce_invisible:
                mCourseViewpager.setCurrentItem(0);
                break;
            case R.id.lin_course_chapter_invisible:
                mCourseViewpager.setCurrentItem(1);
                break;
        }
    }

    public void adjustTopBar() {
        // measure(0, 0) passes unspecified size specs, so the back view reports its natural height
        // even though layout has not happened yet.
        mBack.measure(0, 0);
        int height1 = mBack.getMeasuredHeight();
        int height2 = CommonUtils.dp2px(this, 15.0F);
        // The bar covers the status bar, the back view and 15 dp above and below it. For example,
        // a 72 px status bar, 15 dp = 45 px and a 60 px back view give 72 + 90 + 60 = 222 px.
        topBarHeight = statusBarHeight + 2 * height2 + height1;

        // 状态栏
        RelativeLayout.LayoutParams layoutParams_status = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, topBarHeight);
        // This view spans the full width at the computed top bar height.
        mStatusBar.setLayoutParams(layoutParams_status);

        LinearLayout.LayoutParams layoutParams_view = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The pinned tab row sits 15 dp below the top of its parent.
        layoutParams_view.topMargin = height2;
        mTopInvisibleSelectView.setLayoutParams(layoutParams_view);

        // The overlay starts fully transparent. If it has no background, a transparent
        // ColorDrawable is kept instead, so updateStatusBarAlpha always has a drawable to set
        // alpha on.
        if (mStatusBar != null) {
            statusBarBackground = mStatusBar.getBackground();
            if (statusBarBackground == null) {
                statusBarBackground = new ColorDrawable(Color.TRANSPARENT);
            }
            statusBarBackground.setAlpha(0);
        }
        mStatusBar.setAlpha(0);
    }

    private void initBackgrounds() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The back view is pushed down by the status bar height plus 15 dp, the same spacing that
        // topBarHeight counts above it.
        layoutParams.topMargin = statusBarHeight + CommonUtils.dp2px(this, 15.0F);
        mBack.setLayoutParams(layoutParams);

        mLin1.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        mTopSelectView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        mCourseViewpager.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        mLin2.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
    }

    private void initFragments() {
        SHCourseIntroduceFragment fragment1 = new SHCourseIntroduceFragment();
        // Each fragment receives the pager and its own page index, 0 and 1, the same indices that
        // the tabs and resetHeight use.
        fragment1.setViewPager(mCourseViewpager, 0);
        fragments.add(fragment1);
        SHCourseChapterFragment fragment2 = new SHCourseChapterFragment();
        fragment2.setPager(mCourseViewpager, 1);
        fragments.add(fragment2);

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(supportFragmentManager, fragments);
        // Here the listener is bound before the adapter is set. The initial page receives no
        // onPageSelected call, so resetHeight(0) is called directly for it.
        adapter.bindViewPager(mCourseViewpager, this);
        mCourseViewpager.setAdapter(adapter);
        mCourseViewpager.resetHeight(0);
    }


    @Override
    public void onPageSelected(int position) {
        // Both tab copies are recoloured, and resetHeight gets the new position, just as it got 0
        // at setup.
        selectTab(position);
        mCourseViewpager.resetHeight(position);
    }

    private void selectTab(int i) {
        // The loop is bounded by the inline text views, and the other three lists are read with
        // the same j, so all four must hold the same number of entries (two).
        for (int j = 0, size = mTvCourseControls.size(); j < size; j++) {
            TextView visible_textview = mTvCourseControls.get(j);
            View visible_view = mViews.get(j);
            TextView invisible_textview = mTvCourseControlsInvisible.get(j);
            View invisible_view = mViewsInvisible.get(j);
            if (j == i) {
                visible_textview.setTextColor(ContextCompat.getColor(this, R.color.color_1a1a1a));
                visible_view.setBackgroundColor(ContextCompat.getColor(this, R.color.color_39aaf2));
                invisible_textview.setTextColor(ContextCompat.getColor(this, R.color.color_1a1a1a));
                invisible_view.setBackgroundColor(ContextCompat.getColor(this, R.color.color_39aaf2));
            } else {
                visible_textview.setTextColor(ContextCompat.getColor(this, R.color.color_808080));
                visible_view.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                invisible_textview.setTextColor(ContextCompat.getColor(this, R.color.color_808080));
                invisible_view.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            }
        }
    }


    // 设置滚动监听器
    private void setupScrollListener() {
        mScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int[] ints = new int[2];
                // The inline tab row's screen y is compared with topBarHeight. Once the row has
                // scrolled up to or under the overlay, the pinned copy is shown so a tab bar stays
                // visible; scrolling back down hides it again.
                mTopSelectView.getLocationOnScreen(ints);
                int y = ints[1];
                if (y <= topBarHeight) {
                    mTopInvisibleSelectView.setVisibility(View.VISIBLE);
                } else {
                    mTopInvisibleSelectView.setVisibility(View.GONE);
                }
                // The overlay alpha is recomputed on every scroll event, not only when the pinned
                // row toggles.
                updateStatusBarAlpha(scrollY);
            }
        });


    }

    // 更新状态栏背景透明度
    private Drawable statusBarBackground;

    /**
     * scrollY is clamped to the range 0..scrollThreshold, so overscroll values below 0 keep the
     * overlay transparent. Both the drawable alpha (0..255) and the view alpha (its fraction, for
     * example 127 / 255 ≈ 0.5) are set from the same value.
     */
    private void updateStatusBarAlpha(int scrollY) {
        // 在0到scrollThreshold范围内，透明度从0到255
        if (scrollY <= 0) {
            scrollY = 0;
        } else if (scrollY >= scrollThreshold) {
            scrollY = scrollThreshold;
        }
        int alpha = calcAlpha(scrollY);
        statusBarBackground.setAlpha(alpha);
        mStatusBar.setAlpha(alpha / 255f);
    }

    // 计算透明度值（0-255）
    private int calcAlpha(int scrollY) {
        // Below the threshold the mapping is linear: scrollY 230 gives 230 * 255 / 460 = 127.5,
        // truncated to 127.
        if (scrollY >= scrollThreshold) {
            return 255; // 完全不透明
        }
        // 线性计算：从0到scrollThreshold，透明度从0到255
        return (int) ((float) (scrollY * 255) / scrollThreshold);
    }

    // 在Activity暂停时，重置透明度为完全不透明
    @Override
    public void onPause() {
        // Only the background drawable is returned to full alpha; the view alpha set while
        // scrolling stays at its last value.
        super.onPause();
        if (mStatusBar != null) {
            statusBarBackground = mStatusBar.getBackground();
            if (statusBarBackground == null) {
                statusBarBackground = new ColorDrawable(Color.parseColor("#0288f5"));
            }
            statusBarBackground.setAlpha(255); // 完全不透明
        }
    }


}
