/*
 * Pages a fixed list of fragments in a ViewPager. getItem and getCount read the supplied list, and
 * destroyItem is left empty so pages swiped away keep their fragment attached. bindViewPager
 * installs the adapter once and replaces any earlier page-selected callback with a new one.
 */
package com.calrodex.library.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import java.util.List;

/**
 * fragment 列表的 ViewPager 适配器
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference, not copied; getCount treats a null list as zero pages.
     */
    private List<Fragment> fragments;

    /**
     * The listener this adapter last added, kept so a repeat bindViewPager call removes it first
     * instead of stacking callbacks.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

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

    // 离开的页面保留视图，不 detach fragment
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    /**
     * 设置给 ViewPager，并在页面切换时回调
     */
    public void bindViewPager(ViewPager viewPager, final OnPageSelectedListener listener) {
        if (viewPager.getAdapter() != this) { // 重设会移走保留的页面视图
            viewPager.setAdapter(this);
        }
        // A null listener keeps whatever callback is already registered.
        if (listener != null) {
            if (pageChangeListener != null) {
                viewPager.removeOnPageChangeListener(pageChangeListener);
            }
            pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    listener.onPageSelected(position);
                }
            };
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
    }

    public interface OnPageSelectedListener {
        void onPageSelected(int position);
    }
}
