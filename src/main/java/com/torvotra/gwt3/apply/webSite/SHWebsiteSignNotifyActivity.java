/*
 * Presents three tabs of notices to sign, each a SHWebsiteSignNotifyFragment page in a ViewPager.
 * The header layouts, their labels and their underline views are kept in three parallel lists
 * indexed like the pages, so index i means the same tab everywhere. Tapping a header only moves
 * the pager. Recolouring is done by the page-selection listener passed to the adapter, and both
 * paths end in updateTabSelection.
 */
package com.torvotra.gwt3.apply.webSite;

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

import com.torvotra.gwt3.apply.webSite.fragment.SHWebsiteSignNotifyFragment;
import com.torvotra.gwt3.common.base.SHBaseFragmentActivity;
import com.torvotra.yms.R;
import com.calrodex.library.base.BaseFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SHWebsiteSignNotifyActivity extends SHBaseFragmentActivity {

    @BindView(R.id.current_title)
    TextView mTitle;
    @BindViews({R.id.first,R.id.second,R.id.third})
    List<RelativeLayout> mRl;
    @BindViews({R.id.all_content,R.id.second_content,R.id.third_content})
    List<TextView> mTv;
    @BindViews({R.id.all_view,R.id.second_view,R.id.third_view})
    List<View> mView;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Order matches the header lists and the fragments built in initFragments. The label loop runs
     * over this array's length, so it may not exceed the three bound text views.
     */
    private String[] tabTitles = {"全部","未签收","已拒签"};


    @Override
    protected void initViews() {
        configTitleBar(10003, R.mipmap.back);
        setContentView(R.layout.activity_website_notify);
        setBackText("业务");
        mTitle.setText("通知签收");

        // Label i goes to mTv index i; for example, the second title lands in second_content.
        for (int i = 0; i < tabTitles.length; i++)
            mTv.get(i).setText(tabTitles[i]);
    }

    @Override
    protected void initData() {
        // Highlights the first tab before any adapter exists, matching the pager's starting page
        // 0.
        updateTabSelection(0);
        initFragments();
        FragmentManager fm = getSupportFragmentManager();
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(fm,fragments);
        mViewPager.setAdapter(adapter);

        // Header colours follow the visible page through this listener, so swipes and header taps
        // share one update path.
        adapter.bindViewPager(mViewPager, new BaseFragmentPagerAdapter.OnPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabSelection(position);
            }
        });
    }

    private void initFragments() {
        Bundle bundle = new Bundle();
        SHWebsiteSignNotifyFragment fragment = new SHWebsiteSignNotifyFragment();
        // The status values 0, 1000 and 1002 go to the three fragments in tab order. A single
        // Bundle is reused and its value overwritten between the calls.
        bundle.putInt("recStatus",0);
        fragment.parseArguments(bundle);

        SHWebsiteSignNotifyFragment fragment1 = new SHWebsiteSignNotifyFragment();
        bundle.putInt("recStatus",1000);
        fragment1.parseArguments(bundle);

        SHWebsiteSignNotifyFragment fragment2 = new SHWebsiteSignNotifyFragment();
        bundle.putInt("recStatus",1002);
        fragment2.parseArguments(bundle);
        // Add order fixes each fragment's page index, which must line up with the headers and with
        // processOnclick.
        fragments.add(fragment);
        fragments.add(fragment1);
        fragments.add(fragment2);
    }


    @OnClick({R.id.first,R.id.second,R.id.third})
    public void processOnclick(View view){
        // Each header id maps to the page at the same position; any other id falls through without
        // effect.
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
        }
    }

    private void updateTabSelection(int index){
        // Loops over the size of mRl but reads mTv and mView, so all three lists must have the
        // same length. For example, index 1 gives the second label and underline color_39aaf2,
        // while the others get color_4c4c4c text and a white underline.
        int size = mRl.size();
        for (int i = 0;i < size;i++){
            if (i==index) {
                mTv.get(i).setTextColor(ContextCompat.getColor(this,R.color.color_39aaf2));
                mView.get(i).setBackgroundColor(ContextCompat.getColor(this,R.color.color_39aaf2));
            } else {
                mTv.get(i).setTextColor(ContextCompat.getColor(this,R.color.color_4c4c4c));
                mView.get(i).setBackgroundColor(ContextCompat.getColor(this,R.color.colorWhite));
            }
        }
    }



    @Override
    public void onClick(View v) {

    }


}
