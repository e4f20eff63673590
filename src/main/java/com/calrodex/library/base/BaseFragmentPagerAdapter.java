package com.calrodex.library.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.List;

/**
 * fragment 列表的 ViewPager 适配器
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public BaseFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    /**
     * 设置给 ViewPager，并在页面切换时回调
     */
    public void bindViewPager(ViewPager viewPager, final OnPageSelectedListener listener) {
        viewPager.setAdapter(this);
        if (listener != null) {
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    listener.onPageSelected(position);
                }
            });
        }
    }

    public interface OnPageSelectedListener {
        void onPageSelected(int position);
    }
}
