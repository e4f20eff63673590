/*
 * Runs a course detail screen whose header fades in as the content scrolls, with a two-page pager
 * switched from two matching tab rows. initData reads the status bar height, sizes the header and
 * back button, installs the scroll listener, builds the pager, then highlights tab 0. On each
 * scroll, the in-content tab row's screen position is compared with topBarHeight to show or hide a
 * pinned copy of the row, and scrollY becomes the header's alpha. Tab clicks set the pager page,
 * and the pager reports back through onPageSelected, which repaints both rows.
 */
package com.torvotra.gwt3.apply.education.course.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.ruffian.library.widget.RTextView;
import com.torvotra.gwt3.apply.education.course.fragment.SHCourseChapterFragment;
import com.torvotra.gwt3.apply.education.course.fragment.SHCourseIntroduceFragment;
import com.torvotra.gwt3.common.base.SHBaseFragmentActivityWithNoStatusBar;
import com.torvotra.gwt3.message.view.WrapContentHeightViewPager;
import com.torvotra.yms.R;
import com.calrodex.library.base.BaseFragmentPagerAdapter;
import com.calrodex.library.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class SHCourseDetailActivity extends SHBaseFragmentActivityWithNoStatusBar implements BaseFragmentPagerAdapter.OnPageSelectedListener {
    @BindView(R.id.view_status)
    View mStatusBar;
    @BindView(R.id.back)
    TextView mBack;
    @BindView(R.id.part_0)
    NestedScrollView mScrollview;
    @BindView(R.id.course_viewpager)
    WrapContentHeightViewPager mCourseViewpager;
    @BindView(R.id.course_create_department)
    TextView mCourseCreateDepartment;
    @BindView(R.id.course_create_time)
    TextView mCourseCreateTime;
    @BindView(R.id.course_pic)
    ImageView mCoursePic;
    @BindView(R.id.course_publish_time)
    TextView mCoursePublishTime;
    @BindView(R.id.course_schedule)
    TextView mCourseSchedule;
    @BindView(R.id.course_title)
    TextView mCourseTitle;
    @BindView(R.id.lin_control_gone)
    LinearLayout mTopInvisibleSelectView;
    @BindView(R.id.m_select)
    LinearLayout mTopSelectView;
    @BindView(R.id.to_study)
    RTextView mToStudy;

    @BindView(R.id.lin_1)
    LinearLayout mLin1;
    @BindView(R.id.part_2)
    LinearLayout mLin2;
    @BindView(R.id.course_introduce_chapter)
    TextView mCourseIntroduceChapter;

    /**
     * mViews, mTvCourseControls, mViewsInvisible and mTvCourseControlsInvisible are read by the
     * same index in updateTabSelection. Each must list its views in page order and be at least as
     * long as mTvCourseControls.
     */
    @BindViews({R.id.view_course_introduce, R.id.view_introduce_chapter})
    List<View> mViews;

    @BindViews({R.id.course_introduce, R.id.course_introduce_chapter})
    List<TextView> mTvCourseControls;

    @BindViews({R.id.view_course_introduce_invisible, R.id.view_introduce_chapter_invisible})
    List<View> mViewsInvisible;
    @BindViews({R.id.lin_course_introduce, R.id.lin_course_chapter})
    List<LinearLayout> mLinCourseControls;

    @BindViews({R.id.course_introduce_invisible, R.id.course_introduce_chapter_invisible})
    List<TextView> mTvCourseControlsInvisible;

    private int statusBarHeight;//状态栏高度
    private Drawable statusBarDrawable;//状态栏drawable

    @Override
    protected void initViews() {
        setTitleBar(10003, R.mipmap.back, new String[0]);
        setContentView(R.layout.activity_course_detail);
    }

    /**
     * Page order: index 0 is the first fragment added in initViewPager and index 1 the second.
     * onViewClicked and updateTabSelection use the same indices.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Scroll distance in pixels over which the header goes from transparent to opaque. For
     * example, 230 px of scroll gives an alpha of 230*255/460 = 127.
     */
    private int scrollThreshold = 460; //设置滚动的高度
    /**
     * Screen y of the top bar's bottom edge, set by adjustStatusBar. The scroll listener pins the
     * tab row once the in-content row reaches it.
     */
    private int topBarHeight = 0;

    @Override
    protected void initData() {
        // Order matters here. statusBarHeight feeds adjustStatusBar and applyBackgrounds, and
        // adjustStatusBar must set statusBarDrawable and topBarHeight before the scroll listener
        // can read them.
        statusBarHeight = CommonUtils.getStatusBarHeight(this);//获取状态栏高度
        adjustStatusBar();//调整状态栏高度
        setupScrollListener();
        applyBackgrounds();
        initViewPager();
        updateTabSelection(0);
    }

    @OnClick({R.id.back, R.id.to_study, R.id.lin_course_introduce, R.id.lin_course_chapter,
            R.id.lin_course_introduce_invisible, R.id.lin_course_chapter_invisible})
    public void onViewClicked(View view) {
        // Both tab rows map to the same page index. The resulting page change reaches
        // onPageSelected through the listener bound in initViewPager.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.to_study:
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


    /**
     * 调整状态栏高度
     */
    public void adjustStatusBar() {
        // measure(0, 0) passes UNSPECIFIED specs, so it yields the back button's natural height
        // before any layout pass.
        mBack.measure(0, 0);
        int backHeight = mBack.getMeasuredHeight();
        int backMargin = CommonUtils.dp2px(this, 15.0F);
        // Example: a 72 px status bar, 15 dp = 45 px and a 60 px button give 72 + 45*2 + 60 = 222
        // px. That is the button's 15 dp top margin from applyBackgrounds plus 15 dp below it.
        topBarHeight = statusBarHeight + backMargin * 2 + backHeight;
        //设置top状态栏的高度
        RelativeLayout.LayoutParams params_stateBar = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topBarHeight);
        mStatusBar.setLayoutParams(params_stateBar);
        //设置隐藏的tab选择栏的上边距
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.topMargin = backMargin;
        mTopInvisibleSelectView.setLayoutParams(layoutParams1);
        if (mStatusBar != null) {
            // With no background, a transparent ColorDrawable is created so that updateTitleAlpha
            // always has a drawable to set alpha on.
            statusBarDrawable = mStatusBar.getBackground();
            if (statusBarDrawable == null) {
                statusBarDrawable = new ColorDrawable(Color.TRANSPARENT);
            }
            statusBarDrawable.setAlpha(0);
        }

        // Both the view's alpha and its drawable's alpha start at zero, and updateTitleAlpha
        // drives them together.
        mStatusBar.setAlpha(0f);//进入浮窗默认为透明
    }

    /**
     * 加载界面背景颜色
     */
    private void applyBackgrounds() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int topFullMargin = statusBarHeight + CommonUtils.dp2px(this, 15.0F);
        params.topMargin = topFullMargin;
        mBack.setLayoutParams(params);
        mLin1.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        mTopSelectView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        mCourseViewpager.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        mLin2.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
    }

    /**
     * 数据加载 Fragment初始化和adapter的绑定
     */
    private void initViewPager() {
        SHCourseIntroduceFragment introduceFragment = new SHCourseIntroduceFragment();
        // Each fragment gets the pager and the index it will occupy in fragments.
        introduceFragment.setViewPager(mCourseViewpager, 0);
        fragments.add(introduceFragment);
        SHCourseChapterFragment chapterFragment = new SHCourseChapterFragment();
        chapterFragment.setPager(mCourseViewpager, 1);
        fragments.add(chapterFragment);
        FragmentManager fragmentManager = getSupportFragmentManager();
        BaseFragmentPagerAdapter myAdapter = new BaseFragmentPagerAdapter(fragmentManager, fragments);
        myAdapter.bindViewPager(mCourseViewpager, this);
        mCourseViewpager.setAdapter(myAdapter);
        // Applies the pager's height reset for page 0 at start. onPageSelected repeats it for each
        // page that becomes current.
        mCourseViewpager.resetHeight(0);
    }


    @Override
    public void onPageSelected(int position) {
        updateTabSelection(position);
        mCourseViewpager.resetHeight(position);
    }

    /**
     * 根据选择的下标 实时更改 tab的 ui
     */
    private void updateTabSelection(int position) {
        // For the selected index, both the in-content and pinned rows get color_1a1a1a text and a
        // color_39aaf2 indicator. Every other index gets color_808080 text and a white indicator,
        // so position 1 lights the second tab and resets the first.
        int mViewsSize = mTvCourseControls.size();
        for (int i = 0; i < mViewsSize; i++) {
            TextView curCourseControlView = mTvCourseControls.get(i);
            View curViews = mViews.get(i);
            TextView curCourseControlViewInVisible = mTvCourseControlsInvisible.get(i);
            View curViewNsInvisible = mViewsInvisible.get(i);

            if (i == position) {
                curCourseControlView.setTextColor(ContextCompat.getColor(this, R.color.color_1a1a1a));
                curViews.setBackgroundColor(ContextCompat.getColor(this, R.color.color_39aaf2));
                curCourseControlViewInVisible.setTextColor(ContextCompat.getColor(this, R.color.color_1a1a1a));
                curViewNsInvisible.setBackgroundColor(ContextCompat.getColor(this, R.color.color_39aaf2));

            } else {
                curCourseControlView.setTextColor(ContextCompat.getColor(this, R.color.color_808080));
                curViews.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                curCourseControlViewInVisible.setTextColor(ContextCompat.getColor(this, R.color.color_808080));
                curViewNsInvisible.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            }
        }
    }


    /**
     * 监听 滚动事件
     */
    private void setupScrollListener() {
        mScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int[] locations = new int[2];
                int mTopSelectViewY;
                mTopSelectView.getLocationOnScreen(locations);//获取tab选择栏在整个屏幕中的Y轴位置
                mTopSelectViewY = locations[1];
                // Both values are screen coordinates. When the in-content row's top rises to the
                // bar's bottom edge, the pinned copy appears. Scrolling back down hides it.
                if (mTopSelectViewY <= topBarHeight) {//说明到达作用位置  显示 第二次的tab切换
                    mTopInvisibleSelectView.setVisibility(View.VISIBLE);

                } else {
                    mTopInvisibleSelectView.setVisibility(View.GONE);
                }
                updateTitleAlpha(scrollY);
            }
        });
    }


    /**
     * 滚动的时候 根据滑动的高度 调整titleBar的状态
     */
    private void updateTitleAlpha(int scrollHeight) {
        // This clamps scrollHeight to 0..scrollThreshold. Values above 460 become 460 and values
        // at or below 0 become 0, while 1..460 pass unchanged. An overscroll therefore never
        // produces an alpha outside 0..255.
        if ((scrollHeight <= 0 || scrollHeight >= scrollThreshold) && scrollHeight != scrollThreshold) {//超出范围时限制在0到scrollThreshold之间
            if (scrollHeight > scrollThreshold) {
                scrollHeight = scrollThreshold;
            } else {
                scrollHeight = 0;
            }
        }
        statusBarDrawable.setAlpha(calcAlpha(scrollHeight));//显示顶部 标题栏
        // The 0..255 value is scaled to the view's 0..1 range, so 127 gives about 0.498.
        mStatusBar.setAlpha(calcAlpha(scrollHeight) / 255f);//更改透明度

    }

    /**
     * 透明度计算
     */
    private int calcAlpha(int top) {
        // Maps 0..460 linearly onto 0..255. The multiply runs before the divide, and the cast
        // truncates, so 459 px gives 117045/460 = 254.
        if (top >= scrollThreshold) {
            // 计算alpha值
            return 255;
        } else {
            return (int) ((float) (top * 255) / scrollThreshold);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Restores the header drawable to full opacity when the screen is left. The view alpha set
        // by updateTitleAlpha is not touched.
        resetStatusBarColor();//将标题栏颜色恢复为蓝色
    }

    /**
     * 将标题栏颜色恢复为蓝色
     */
    private void resetStatusBarColor() {
        if (mStatusBar != null) {
            statusBarDrawable = mStatusBar.getBackground();
            if (statusBarDrawable == null) {
                statusBarDrawable = new ColorDrawable(Color.parseColor("#0288f5"));//标题栏颜色写死在这里
            }
            statusBarDrawable.setAlpha(255);
        }
    }
}
