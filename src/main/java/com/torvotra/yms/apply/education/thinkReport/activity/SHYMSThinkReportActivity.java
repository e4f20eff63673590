/*
 * Shows a three-page pager of SHYMSThinkReportFragment instances, one for each recStatus value 0,
 * 1 and 2, under a row of three tab headers whose titles come from tabTitles. Tapping a header row
 * moves the pager to that page, and each page change recolors the headers through the listener
 * bound in initData. The three bound view lists share indexes, so index i of mRl, mTv and mView,
 * and entry i of fragments, all belong to tab i. Events with codes 60008 and 60009 switch to the
 * second and third tab, and the right title icon opens the search screen.
 */
package com.torvotra.yms.apply.education.thinkReport.activity;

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

import com.torvotra.gwt3.common.base.SHBaseFragmentActivity;
import com.torvotra.yms.R;
import com.torvotra.yms.apply.education.thinkReport.fragment.SHYMSThinkReportFragment;
import com.calrodex.library.event.EventMessage;
import com.calrodex.library.base.BaseFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SHYMSThinkReportActivity extends SHBaseFragmentActivity {

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindViews({R.id.first,R.id.second,R.id.third})
     List<RelativeLayout> mRl;

    @BindViews({R.id.all_content,R.id.second_content,R.id.third_content})
    List<TextView> mTv;

    @BindViews({R.id.all_view,R.id.second_view,R.id.third_view})
    List<View> mView;


    private List<Fragment> fragments = new ArrayList<>();
    /**
     * initViews writes each title into the mTv entry with the same index, so this array can hold
     * at most as many entries as mTv, which is three.
     */
    private String[] tabTitles = new String[]{"待撰写","未提交", "已提交"};

    @Override
    protected void initViews() {
        configTitleBarIcons("",new int[]{R.mipmap.back,R.mipmap.course_search});
        setContentView(R.layout.activity_think_report_yms);
        setBackText("业务");
        for (int i = 0; i < tabTitles.length; i++) {
           mTv.get(i).setText(tabTitles[i]);
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void initData() {
        // Highlights the first header so it matches the pager's default page 0, before any
        // selection has gone through the listener.
        updateTabColors(0);
        initFragments();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // fragments must already hold all three pages when the adapter is built, which is why
        // initFragments runs first.
        BaseFragmentPagerAdapter tabPagerAdapter = new BaseFragmentPagerAdapter(fragmentManager, fragments);
        mViewPager.setAdapter(tabPagerAdapter);

        tabPagerAdapter.bindViewPager(mViewPager, new BaseFragmentPagerAdapter.OnPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabColors(position);
            }
        });
    }

    private void initFragments() {
        // One Bundle is reused: recStatus is overwritten with 0, then 1, then 2, each just before
        // the readRecStatus call that should see that value.
        Bundle bundle = new Bundle();

        SHYMSThinkReportFragment firstFragment = new SHYMSThinkReportFragment();
        bundle.putInt("recStatus",0);
        firstFragment.readRecStatus(bundle);

        SHYMSThinkReportFragment secondFragment = new SHYMSThinkReportFragment();
        bundle.putInt("recStatus",1);
        secondFragment.readRecStatus(bundle);

        SHYMSThinkReportFragment thirdFragment = new SHYMSThinkReportFragment();
        bundle.putInt("recStatus",2);
        thirdFragment.readRecStatus(bundle);

        // The add order sets each page's index, so page 0 gets recStatus 0, page 1 gets 1 and page
        // 2 gets 2.
        fragments.add(firstFragment);
        fragments.add(secondFragment);
        fragments.add(thirdFragment);
    }

    @OnClick({R.id.first, R.id.second, R.id.third})
    public void processOnclick(View view) {
        // Ids other than the three header rows match no case, and the page does not change.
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

    private void updateTabColors(int position) {
        // Only the tab at position gets color_39aaf2 on both its title and its underline. The
        // others get color_4c4c4c text and a white underline. For position 1, index 1 is
        // highlighted and indexes 0 and 2 are reset.
        int size = mRl.size();
        for (int i = 0; i < size; i++) {
            if (i == position) {
                mTv.get(i).setTextColor(ContextCompat.getColor(this,R.color.color_39aaf2));
                mView.get(i).setBackgroundColor(ContextCompat.getColor(this,R.color.color_39aaf2));
            } else {
                mTv.get(i).setTextColor(ContextCompat.getColor(this,R.color.color_4c4c4c));
                mView.get(i).setBackgroundColor(ContextCompat.getColor(this,R.color.colorWhite));
            }
        }
    }

    @Override
    protected boolean shouldRegisterLibHelper() {
        return true;
    }

    @Override
    public void onRightIconClick() {
        openActivity(null, SHYMSThoughtReportSearchActivity.class);
    }

    /*
    * 更新页面
    * */
    @Override
    protected void handleEvent(EventMessage msg) {
        switch (msg.getCode()){
            case 60008:
                // performClick runs the header's click listener, which calls processOnclick, so
                // these codes select pages 1 and 2 the same way a tap does. Any other code is
                // ignored.
                mRl.get(1).performClick();
                break;
            case 60009:
                mRl.get(2).performClick();
                break;
        }
    }
}
