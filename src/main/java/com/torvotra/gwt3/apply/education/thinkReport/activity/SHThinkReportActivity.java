/*
 * A three-tab screen whose tabs switch a ViewPager of SHThinkReportFragment pages. initViews
 * writes the tab titles, and initData highlights tab 0, builds the pages and connects the pager.
 * The pages are built with recStatus 0, 1000 and 1002. Tapping a tab moves the pager, and each
 * page change recolors the tabs through selectTab, so tab highlight and page stay in step. The
 * right title icon opens the course search screen.
 */
package com.torvotra.gwt3.apply.education.thinkReport.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.torvotra.gwt3.apply.education.course.activity.SHCourseSearchActivity;
import com.torvotra.gwt3.apply.education.thinkReport.fragment.SHThinkReportFragment;
import com.torvotra.gwt3.common.base.SHBaseFragmentActivity;
import com.torvotra.yms.R;
import com.calrodex.library.base.BaseFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 思想汇报,书写报告3合一
 */
public class SHThinkReportActivity extends SHBaseFragmentActivity {

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    /**
     * mTv, mView and mRl are parallel lists in tab order, so index i in each belongs to tab i and
     * page i.
     */
    @BindViews({R.id.all_content, R.id.second_content, R.id.third_content})
    List<TextView> mTv;
    @BindViews({R.id.all_view, R.id.second_view, R.id.third_view})
    List<View> mView;
    @BindViews({R.id.first, R.id.second, R.id.third})
    List<RelativeLayout> mRl;
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Titles are written by index into mTv, so this array must not be longer than mTv.
     */
    private String[] tabTitles = {"待撰写", "未提交", "已提交"};

    @Override
    protected void initViews() {
        configTitleBarIcons("", new int[]{R.mipmap.back, R.mipmap.course_search});

        setContentView(R.layout.activity_think_report);
        setBackText("业务");

        for (int i = 0; i < tabTitles.length; i++) {
            mTv.get(i).setText(tabTitles[i]);
        }

    }

    @Override
    protected void initData() {

        // Highlights tab 0 to match the pager's first page before any page-change callback has
        // fired.
        selectTab(0);
        // Must run before the adapter is built, because the adapter is given the fragments list.
        initFragments();

        FragmentManager fragmentManager = getSupportFragmentManager();
        BaseFragmentPagerAdapter pagerAdapter = new BaseFragmentPagerAdapter(fragmentManager, fragments);
        mViewPager.setAdapter(pagerAdapter);
        // Fires on swipes and on setCurrentItem from tab clicks, so both routes update the
        // highlight.
        pagerAdapter.bindViewPager(mViewPager, new BaseFragmentPagerAdapter.OnPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    @OnClick({R.id.first, R.id.second, R.id.third})
    public void processOnclick(View view) {

        switch (view.getId()) {
            case R.id.first:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.second:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.third:
                mViewPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * Colors the chosen tab's text and underline in the accent color and grays the others. An
     * index outside 0..2 leaves all tabs gray.
     */
    private void selectTab(int index) {
        int itemNum = mRl.size();
        for (int i = 0; i < itemNum; i++) {
            if (i == index) {
                mTv.get(i).setTextColor(ContextCompat.getColor(this, R.color.color_39aaf2));
                mView.get(i).setBackgroundColor(ContextCompat.getColor(this, R.color.color_39aaf2));
            } else {
                mTv.get(i).setTextColor(ContextCompat.getColor(this, R.color.color_4c4c4c));
                mView.get(i).setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite));
            }
        }
    }


    private void initFragments() {
        // One Bundle is reused and overwritten. Each page gets its own recStatus only if
        // loadArguments reads the value at call time rather than keeping the Bundle.
        Bundle bundle = new Bundle();

        SHThinkReportFragment list = new SHThinkReportFragment();
        bundle.putInt("recStatus", 0);
        list.loadArguments(bundle);

        SHThinkReportFragment list1 = new SHThinkReportFragment();
        bundle.putInt("recStatus", 1000);
        list1.loadArguments(bundle);

        SHThinkReportFragment list2 = new SHThinkReportFragment();
        bundle.putInt("recStatus", 1002);
        list2.loadArguments(bundle);


        // The order added is the page order: 0 goes to the first tab, 1000 to the second, 1002 to
        // the third.
        fragments.add(list);
        fragments.add(list1);
        fragments.add(list2);

    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRightIconClick() {
        // Opens the search screen with no extras.
        openActivity(null, SHCourseSearchActivity.class);
    }
}
