/*
 * Shows either sent or forwarded notices in four swipeable tabs, choosing the set from the "type"
 * extra of the launching intent. initViews labels the tab headers and reads that extra. initData
 * then builds four fragments of one kind, hands them to a pager adapter and highlights a tab. Taps
 * on a header move the pager, and the page-selected callback recolors the headers through
 * selectTab, so header, label, underline and page all share one index from 0 to 3. The activity is
 * pushed onto the shared ActivityStack in initData and removed in onDestroy.
 */
package com.torvotra.gwt3.apply.notify.activity;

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

import com.torvotra.gwt3.apply.notify.fragment.SHHasSendFragment;
import com.torvotra.gwt3.apply.notify.fragment.SHHasSendTransmitFragment;
import com.torvotra.gwt3.common.base.SHBaseFragmentActivity;
import com.torvotra.yms.R;
import com.calrodex.library.base.BaseFragmentPagerAdapter;
import com.calrodex.library.util.ActivityStack;

import java.util.ArrayList;
import java.util.List;

/**
 * 已发送或已转发
 */

public class SHHasTransmitOrSendNotifyActivity extends SHBaseFragmentActivity {

    /**
     * Value of the "type" extra; it stays null when the intent carries no extras, which sends
     * initData down the forwarded branch.
     */
    private String type;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.current_title)
    TextView mTitle;
    /**
     * Tab containers, labels and underline views; all three lists run first to fourth, so index i
     * in each refers to the same tab.
     */
    @BindViews({R.id.first, R.id.second, R.id.third, R.id.fourth})
    List<RelativeLayout> mRl;
    @BindViews({R.id.all_content, R.id.second_content, R.id.third_content, R.id.fourth_content})
    List<TextView> mTv;
    @BindViews({R.id.all_view, R.id.second_view, R.id.third_view, R.id.fourth_view})
    List<View> mView;

    /**
     * Pages in tab order, filled by one of the setup methods; calling initData a second time would
     * append another four pages.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Header labels by tab index; its length drives the labelling loop in initViews, so it must
     * not exceed the four bound label views.
     */
    private String[] tabTitles = new String[]{"全部", "会议", "通知", "材料征集"};
    /**
     * One Bundle shared by the four fragments built in a setup call; only noticeType changes
     * between them.
     */
    private Bundle args;
    private ActivityStack activityStack = ActivityStack.getInstance();

    @Override
    protected void initViews() {
        configTitleBar(10003, R.mipmap.back, new String[]{});
        setContentView(R.layout.activity_notify);
        setBackText("业务");
        //初始化tab
        for (int i = 0; i < tabTitles.length; i++) {
            // Writes title i into label i, so mTv must already be bound and hold at least
            // tabTitles.length entries.
            mTv.get(i).setText(tabTitles[i]);
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getString("type");
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initData() {
        activityStack.push(this);
        // Highlights the first header to match the pager, which starts on page 0.
        selectTab(0);
        // Only the exact string "已发通知" picks sent notices, and that same string then becomes the
        // title; any other value, null included, gives the forwarded set.
        if ("已发通知".equals(type)) {
            setupSendFragments();
            mTitle.setText(type);
        } else {
            setupTransmitFragments();
            mTitle.setText("已转发通知");
        }

        FragmentManager fm = getSupportFragmentManager();
        // The adapter's pages come from fragments, so the setup call above must run first or the
        // pager would be empty.
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(fm, fragments);
        mViewPager.setAdapter(adapter);
        // Keeps the headers in step with swipes as well as taps, since processOnclick only changes
        // the pager page.
        adapter.bindViewPager(mViewPager, new BaseFragmentPagerAdapter.OnPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    /**
     * 栏目的fragment
     */
    private void setupSendFragments() {
        // mType passes the launching type to each page, and noticeType matches the tab index: 0
        // all, 1 meetings, 2 notices, 3 material collection.
        args = new Bundle();
        args.putString("mType", type);
        //全部
        SHHasSendFragment shHasSendFragment0 = new SHHasSendFragment();
        args.putInt("noticeType", 0);
        shHasSendFragment0.readArguments(args);
        //会议
        SHHasSendFragment shHasSendFragment1 = new SHHasSendFragment();
        args.putInt("noticeType", 1);
        shHasSendFragment1.readArguments(args);
        //通知
        SHHasSendFragment shHasSendFragment2 = new SHHasSendFragment();
        args.putInt("noticeType", 2);
        shHasSendFragment2.readArguments(args);
        //材料征集
        SHHasSendFragment shHasSendFragment3 = new SHHasSendFragment();
        args.putInt("noticeType", 3);
        shHasSendFragment3.readArguments(args);

        // Add order sets page order, which has to match header order for processOnclick and
        // selectTab.
        fragments.add(shHasSendFragment0);
        fragments.add(shHasSendFragment1);
        fragments.add(shHasSendFragment2);
        fragments.add(shHasSendFragment3);
    }

    private void setupTransmitFragments() {
        args = new Bundle();
        // Same tab layout as the sent set, but with forwarded-notice pages; mType here is whatever
        // type held, possibly null.
        args.putString("mType", type);
        //全部
        SHHasSendTransmitFragment shHasSendTransmitFragment0 = new SHHasSendTransmitFragment();
        args.putInt("noticeType", 0);
        shHasSendTransmitFragment0.readArguments(args);
        //会议
        SHHasSendTransmitFragment shHasSendTransmitFragment1 = new SHHasSendTransmitFragment();
        args.putInt("noticeType", 1);
        shHasSendTransmitFragment1.readArguments(args);
        //通知
        SHHasSendTransmitFragment shHasSendTransmitFragment2 = new SHHasSendTransmitFragment();
        args.putInt("noticeType", 2);
        shHasSendTransmitFragment2.readArguments(args);
        //材料征集
        SHHasSendTransmitFragment shHasSendTransmitFragment3 = new SHHasSendTransmitFragment();
        args.putInt("noticeType", 3);
        shHasSendTransmitFragment3.readArguments(args);

        fragments.add(shHasSendTransmitFragment0);
        fragments.add(shHasSendTransmitFragment1);
        fragments.add(shHasSendTransmitFragment2);
        fragments.add(shHasSendTransmitFragment3);

    }

    @OnClick({R.id.first, R.id.second, R.id.third, R.id.fourth})
    public void processOnclick(View v) {
        // Maps each header to its page index; recoloring is left to the page-selected callback
        // registered in initData.
        switch (v.getId()) {
            case R.id.first:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.second:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.third:
                mViewPager.setCurrentItem(2);
                break;
            case R.id.fourth:
                mViewPager.setCurrentItem(3);
                break;
        }
    }

    /**
     * Gives the label and underline at index the accent color and resets every other tab to grey
     * text with a white underline; an index outside 0 to 3 leaves no tab highlighted.
     */
    private void selectTab(int index) {
        for (int i = 0, len = mRl.size(); i < len; i++) {
            if (i == index) {
                mTv.get(i).setTextColor(ContextCompat.getColor(this, R.color.color_39aaf2));
                mView.get(i).setBackgroundColor(ContextCompat.getColor(this, R.color.color_39aaf2));
            } else {
                mTv.get(i).setTextColor(ContextCompat.getColor(this, R.color.color_4c4c4c));
                mView.get(i).setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removes itself before the base teardown, balancing the push in initData.
        activityStack.remove(this);
        super.onDestroy();
    }
}
