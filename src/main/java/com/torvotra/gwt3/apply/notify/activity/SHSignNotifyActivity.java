/*
 * Shows a sign-notice screen with four tabs over a ViewPager, where each page is an
 * SHSignNotifyFragment given its own recStatus value. initViews sets the layout and tab labels.
 * initData highlights the first tab, builds the four fragments in tab order and hands them to the
 * pager adapter. Tab taps move the pager, and page changes reported to the adapter's listener call
 * selectTab to recolor the labels and underlines. The view lists, titles and fragments share index
 * order, so index i is the same tab in each.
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

import com.torvotra.gwt3.apply.notify.fragment.SHSignNotifyFragment;
import com.torvotra.gwt3.common.base.SHBaseFragmentActivity;
import com.torvotra.yms.R;
import com.calrodex.library.base.BaseFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SHSignNotifyActivity extends SHBaseFragmentActivity {

    @BindViews({R.id.first,R.id.second,R.id.third,R.id.fourth})
    List<RelativeLayout>mRl;

    @BindViews({R.id.all_content,R.id.second_content,R.id.third_content,R.id.fourth_content})
    List<TextView>mTv;

    @BindViews({R.id.all_view,R.id.second_view,R.id.third_view,R.id.fourth_view})
    List<View>mView;

    @BindView( R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.current_title)
    TextView mTitle;

    private List<Fragment>fragments = new ArrayList<>();

    /**
     * Labels for the four tabs, in the same order as the fragments added in initFragments; its
     * length bounds the loop in initViews, so it must not exceed the four bound label views.
     */
    private String[]titles = new String[]{"全部","未签收","未报名","已拒签"};


    @Override
    protected void initViews() {
        configTitleBar(10003, R.mipmap.back, new String[0]);
        setContentView(R.layout.activity_notify);

        setBackText("业务");
        mTitle.setText("公务签收");
        // Labels are copied by index: titles[0] goes to all_content and titles[3] to
        // fourth_content.
        for (int i = 0; i < titles.length; i++) {
            mTv.get(i).setText(titles[i]);
        }
    }

    @Override
    protected void initData() {
        // The first tab is highlighted before the pager exists, matching the page the pager shows
        // first.
        selectTab(0);
        // Fragments must be in the list before the adapter is built from it.
        initFragments();
        final FragmentManager manager = getSupportFragmentManager();
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(manager,fragments);
        mViewPager.setAdapter(adapter);
        adapter.bindViewPager(mViewPager, new BaseFragmentPagerAdapter.OnPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                // Swipes report the new position here, which keeps the tab highlight in step with
                // the page.
                selectTab(position);
            }
        });
    }
    /**
     * 添加fragment
     */
    private void initFragments() {
        // Each fragment gets a recStatus key, with the values 0, 1000, 1003 and 1002 going to the
        // first through fourth tab in that order.
        Bundle bundle = new Bundle();
        SHSignNotifyFragment allFragment = new SHSignNotifyFragment();
        bundle.putInt("recStatus",0);
        allFragment.readArguments(bundle);

        SHSignNotifyFragment unsignedFragment = new SHSignNotifyFragment();
        bundle.putInt("recStatus",1000);
        unsignedFragment.readArguments(bundle);

        SHSignNotifyFragment unreportedFragment = new SHSignNotifyFragment();
        bundle.putInt("recStatus",1003);
        unreportedFragment.readArguments(bundle);

        SHSignNotifyFragment refusedFragment = new SHSignNotifyFragment();
        bundle.putInt("recStatus",1002);
        refusedFragment.readArguments(bundle);

        // Add order sets pager position, so position 1 is unsignedFragment, matching titles[1].
        fragments.add(allFragment);
        fragments.add(unsignedFragment);
        fragments.add(unreportedFragment);
        fragments.add(refusedFragment);


    }

    /**
     * Left empty; tab taps are handled by processOnclick instead.
     */
    @Override
    public void onClick(View view) {
    }
    @OnClick({R.id.first,R.id.second,R.id.third,R.id.fourth})
    public void processOnclick(View view){
        // Maps each tab id to its page index; it does not call selectTab itself, so the highlight
        // depends on the page-selected listener set in initData.
        switch (view.getId()){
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


    private void selectTab(int pos){
        // The size comes from mRl but mTv and mView are indexed too; all three lists hold four
        // views in the same tab order.
        int size = mRl.size();
        for (int i = 0; i < size; i++) {
            // For pos 2, the third label and underline take color_39aaf2 while the others get
            // color_4c4c4c text and a colorWhite underline; a pos outside 0 to 3 leaves every tab
            // unhighlighted.
            if (i == pos){
                mTv.get(i).setTextColor(ContextCompat.getColor(this,R.color.color_39aaf2));
                mView.get(i).setBackgroundColor(ContextCompat.getColor(this,R.color.color_39aaf2));
            }else {
                mTv.get(i).setTextColor(ContextCompat.getColor(this,R.color.color_4c4c4c));
                mView.get(i).setBackgroundColor(ContextCompat.getColor(this,R.color.colorWhite));
            }
        }
    }

}
