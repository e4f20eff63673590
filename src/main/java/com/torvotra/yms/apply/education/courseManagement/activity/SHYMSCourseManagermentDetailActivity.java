/*
 * Shows a course detail screen with a scrolling header, a two-page pager (introduction at 0,
 * chapters at 1) that either of two tab strips can switch, and a row of bottom tabs that open the
 * study progress screen. initData orders the setup: the status bar height is read first because
 * adjustTopLayout and initBackgrounds size views from it, and adjustTopLayout sets titleBarHeight,
 * which the scroll listener compares against. Scrolling fades the top bar in over the first
 * scrollThreshold pixels and shows a second copy of the tab strip once the in-page strip reaches
 * the bar. The pager reports page changes through onPageSelected, which recolours both strips and
 * resizes the pager.
 */
package com.torvotra.yms.apply.education.courseManagement.activity;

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

import com.torvotra.gwt3.common.base.SHBaseFragmentActivityWithNoStatusBar;
import com.torvotra.gwt3.message.view.WrapContentHeightViewPager;
import com.torvotra.yms.R;
import com.torvotra.yms.apply.education.course.fragment.SHYMSCourseChapterFragment;
import com.torvotra.yms.apply.education.course.fragment.SHYMSCourseIntroduceFragment;
import com.calrodex.library.base.BaseFragmentPagerAdapter;
import com.calrodex.library.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for every bottom tab and as the pager adapter's page-selected
 * listener.
 */
public class SHYMSCourseManagermentDetailActivity extends SHBaseFragmentActivityWithNoStatusBar implements View.OnClickListener,BaseFragmentPagerAdapter.OnPageSelectedListener{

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
    @BindView(R.id.lin_1)
    LinearLayout mLin1;
    /**
     * This list and mViews, mTvCourseControlsInvisible and mViewsInvisible are read at the same
     * index in updateTabSelection, so all four must keep the same length and the order
     * introduction, then chapters, matching the pager pages.
     */
    @BindViews({R.id.course_introduce,R.id.course_introduce_chapter})
    List<TextView> mTvCourseControls;
    @BindView(R.id.course_publish_time)
    TextView mCoursePublishTime;
    @BindView(R.id.m_select)
    LinearLayout mTopSelectView;
    @BindViews({R.id.view_course_introduce,R.id.view_introduce_chapter})
    List<View> mViews;
    @BindView(R.id.part_2)
    LinearLayout mLin2;
    @BindView(R.id.course_viewpager)
    WrapContentHeightViewPager mCourseViewpager;
    @BindViews({R.id.course_introduce_invisible,R.id.course_introduce_chapter_invisible})
    List<TextView> mTvCourseControlsInvisible;
    @BindViews({R.id.view_course_introduce_invisible,R.id.view_introduce_chapter_invisible})
    List<View> mViewsInvisible;

    @BindView(R.id.part_0)
    NestedScrollView mScrollview;

    /**
     * The copy of the tab strip that is made visible while the in-page strip sits under the title
     * bar.
     */
    @BindView(R.id.lin_control_gone)
    LinearLayout mTopInvisibleSelectView;
    private List<Fragment> fragments= new ArrayList<>();

    @BindViews({R.id.lin_course_introduce,R.id.lin_course_chapter})
    List<LinearLayout> mLinCourseControls;
    @BindView(R.id.course_introduce_chapter)
    TextView mCourseIntroduceChapter;
    @BindView(R.id.view_status)
    View mStatusBar;
    @BindView(R.id.container)
    LinearLayout mBottomControl;

    //渐变距离
    private int scrollThreshold=460;
    //标题栏高度
    private int titleBarHeight=0;
    //状态栏drawable
    private Drawable statusBarBackground;
    //状态栏高度
    private int statusBarHeight;
    //tab底部标题
    private String[] tabTitles={"未学习(0)","学习中(0)","已学完(0)","未汇报(0)","已汇报(0)"};
    //底部图标
    private int[] tabIcons={R.mipmap.img_weixuexi,R.mipmap.img_xuexizhong,R.mipmap.img_yixuewan,R.mipmap.img_weihuibao,R.mipmap.img_yihuibao};
    @Override
    protected void initViews() {
        setTitleBar(10003,R.mipmap.back,new String[0]);
        setContentView(R.layout.activity_course_management_detail_yms);
    }

    @Override
    protected void initData() {
        // Read before anything else because adjustTopLayout and initBackgrounds both compute sizes
        // from it.
        statusBarHeight= CommonUtils.getStatusBarHeight(this);

        adjustTopLayout();
        initScrollListener();
        initBackgrounds();
        initFragments();
        // Highlights the first tab so the strips match the page the pager starts on.
        updateTabSelection(0);

        initBottomControls();
    }

    private void initBottomControls() {        //底部选项卡
        int screenWith=CommonUtils.getScreenSize(this)[0];
        // Each bottom tab is a square two ninths of the screen width; a 1080 px wide screen gives
        // 240 by 240 px tabs.
        int tabWith=screenWith*2/9;
        // The loop is bounded by tabIcons, so tabTitles needs at least as many entries; both hold
        // five.
        int len=tabIcons.length;
        for (int i=0;i<len;i++){
            String tabTitle=tabTitles[i];
            View v=View.inflate(this,R.layout.item_has_send_bottom_control,null);
            ImageView imageView=(ImageView)v.findViewById(R.id.control_iv);
            TextView textView=(TextView)v.findViewById(R.id.control_tv);
            imageView.setImageResource(tabIcons[i]);
            textView.setText(tabTitle);
            v.setTag(tabTitle);
            v.setOnClickListener(this);
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(tabWith,tabWith);
            v.setLayoutParams(params);
            mBottomControl.addView(v);
        }
    }

    @Override
    public void onClick(View v) {   //底部选项卡点击
        // Every bottom tab opens the same study progress screen, passing null as the first
        // argument.
        openActivity(null,SHYMSStudyProgressActivity.class);
    }

    @OnClick({R.id.back, R.id.lin_course_introduce, R.id.lin_course_introduce_invisible, R.id.lin_course_chapter, R.id.lin_course_chapter_invisible})
    public void onViewClicked(View view) {
        // Each tab strip has its own ids, but the visible and hidden copies select the same page:
        // introduction is page 0 and chapters is page 1.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.lin_course_introduce:
                mCourseViewpager.setCurrentItem(0);
                break;
            case R.id.lin_course_introduce_invisible:
                mCourseViewpager.setCurrentItem(0);
                break;
            case R.id.lin_course_chapter:
                mCourseViewpager.setCurrentItem(1);
                break;
            case R.id.lin_course_chapter_invisible:
                mCourseViewpager.setCurrentItem(1);
                break;
        }
    }
    public void adjustTopLayout(){

        // Measuring with zero (unspecified) specs gives the back view a height before layout has
        // run.
        mBack.measure(0,0);
        int height=mBack.getMeasuredHeight();
        int dp15= CommonUtils.dp2px(this,15.0F);
        // The bar height is the status bar plus 15 dp above and 15 dp below the back view; at 3x
        // density with a 75 px status bar and a 60 px back view that is 75 + 45 * 2 + 60 = 225 px.
        titleBarHeight=statusBarHeight+dp15*2+height;

       //设置半透明状态栏
        RelativeLayout.LayoutParams param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,titleBarHeight);
        // The fading background covers the whole computed title bar area, not just the system
        // status bar.
        mStatusBar.setLayoutParams(param);

        LinearLayout.LayoutParams param2=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        param2.topMargin=dp15;
        mTopInvisibleSelectView.setLayoutParams(param2);



        if(mStatusBar!=null){
            statusBarBackground=mStatusBar.getBackground();
            if(statusBarBackground==null){
                statusBarBackground=new ColorDrawable(Color.TRANSPARENT);
            }
            // The drawable alpha and the view alpha both start at 0, so the bar is invisible until
            // the user scrolls.
            statusBarBackground.setAlpha(0);
        }
        mStatusBar.setAlpha(0);
    }

    private void initBackgrounds() {
        //设置title margintop
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        // Pushes the back view below the status bar by the same 15 dp gap that titleBarHeight
        // counts above it.
        layoutParams.topMargin=statusBarHeight+CommonUtils.dp2px(this,15.0F);
        mBack.setLayoutParams(layoutParams);



        mLin1.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
        mTopSelectView.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
        mCourseViewpager.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
        mLin2.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
    }

    private void initFragments() {  //初始化fragment
        SHYMSCourseIntroduceFragment courseIntroduceFragment = new SHYMSCourseIntroduceFragment();  //课程介绍
        // Each fragment gets the pager and its own page index, which must match its position in
        // fragments.
        courseIntroduceFragment.setViewPager(mCourseViewpager,0);  //设置viewpager
        fragments.add(courseIntroduceFragment);
        SHYMSCourseChapterFragment courseChapterFragment = new SHYMSCourseChapterFragment();  //课程章节
        courseChapterFragment.setViewPager(mCourseViewpager,1);
        fragments.add(courseChapterFragment);
        FragmentManager fragmentManager=getSupportFragmentManager();

        // The order of fragments in the list sets the page order.
        BaseFragmentPagerAdapter adapter1=new BaseFragmentPagerAdapter(fragmentManager,fragments);
        // Passing this registers the activity to receive onPageSelected for page changes.
        adapter1.bindViewPager(mCourseViewpager,this);
        mCourseViewpager.setAdapter(adapter1);
        // Sizes the pager to page 0; onPageSelected resizes it for each page shown later.
        mCourseViewpager.resetHeight(0);
    }

    @Override
    public void onPageSelected(int pos) {
        updateTabSelection(pos);
        mCourseViewpager.resetHeight(pos);
    }

    //选中viewpager
    private void updateTabSelection(int pos) {
        // Bounded by the first list's size; the other three lists are read at the same index and
        // must be at least as long.
        int size=mTvCourseControls.size();  //导航菜单的标题tv
        for (int i=0;i<size;i++){
            TextView  tvCourseControl=mTvCourseControls.get(i);
            View view=mViews.get(i);
            TextView tvCourseControlInvisible=mTvCourseControlsInvisible.get(i);
            View viewInvisible=mViewsInvisible.get(i);
            // The selected tab gets dark text and a blue indicator in both strips; the others get
            // grey text and a white indicator, so only one indicator shows.
            if(i==pos){
                tvCourseControl.setTextColor(ContextCompat.getColor(this,R.color.color_1a1a1a));
                view.setBackgroundColor(ContextCompat.getColor(this,R.color.color_39aaf2));
                tvCourseControlInvisible.setTextColor(ContextCompat.getColor(this,R.color.color_1a1a1a));
                viewInvisible.setBackgroundColor(ContextCompat.getColor(this,R.color.color_39aaf2));
            }else {
                tvCourseControl.setTextColor(ContextCompat.getColor(this,R.color.color_808080));
                view.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
                tvCourseControlInvisible.setTextColor(ContextCompat.getColor(this,R.color.color_808080));
                viewInvisible.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
            }
        }
    }

    private void initScrollListener() {
        mScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int[] loc=new int[2];
                // The y position is on screen, so it is compared with titleBarHeight, which also
                // counts from the top of the screen because it includes the status bar height.
                mTopSelectView.getLocationOnScreen(loc);
                int  y=loc[1];
                if(y<=titleBarHeight){
                    mTopInvisibleSelectView.setVisibility(View.VISIBLE);
                }else {
                    mTopInvisibleSelectView.setVisibility(View.GONE);
                }
                // The fade depends only on the scroll offset, while the strip copy depends on
                // where the strip sits on screen.
                updateStatusBarAlpha(scrollY);
            }
        });
    }

    /**
     * 根据scrollY的距离计算透明度信息
     * @param scrollY
     */
    private void updateStatusBarAlpha(int scrollY) {
        // Values outside 0 to scrollThreshold are clamped: 600 becomes 460 and -10 becomes 0,
        // while 460 itself and anything in between pass through unchanged.
        if((scrollY<=0 || scrollY>=scrollThreshold) && scrollY!=scrollThreshold) {
            if(scrollY>scrollThreshold){
                scrollY=scrollThreshold;
            }else {
                scrollY=0;
            }
        }
        //每次滚动对statusBarBackground设置新的透明度
        statusBarBackground.setAlpha(computeAlpha(scrollY));//透明度值
        // The view alpha is the same value scaled to the range 0 to 1; scrollY 230 gives 127 and
        // about 0.498.
        mStatusBar.setAlpha(computeAlpha(scrollY)/255f);//透明度值
    }

    //计算渐变距离
    private int computeAlpha(int scrollY){
        if(scrollY>=scrollThreshold){
            return 255;
        }else {
            // Linear fade, truncated: 255 * 230 / 460 = 127.5 becomes 127. After clamping scrollY
            // is at most 460, so 255 * scrollY stays well within int range.
            return (int) ((float)(255*scrollY)/scrollThreshold);
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Only the background drawable's alpha is reset; mStatusBar's own view alpha keeps the
        // value set by the last scroll.
        restoreStatusBarBackground();
    }

    /**
     * 将渐变状态栏恢复初始信息
     */
    private void restoreStatusBarBackground() {
        if (mStatusBar != null) {
            statusBarBackground = mStatusBar.getBackground();
            if (statusBarBackground == null) {
                // This fallback colour is used only when the view has no background drawable.
                statusBarBackground = new ColorDrawable(Color.parseColor("#0288f5"));
            }
            statusBarBackground.setAlpha(255);
        }
    }
}
