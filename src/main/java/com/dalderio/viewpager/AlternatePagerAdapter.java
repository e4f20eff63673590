package com.dalderio.viewpager;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Like DefaultPagerAdapter, but a page stays in the pager once added, so it is not rebuilt.
 */
public class AlternatePagerAdapter extends DefaultPagerAdapter {

    public AlternatePagerAdapter(List<View> pageViews) {
        super(pageViews);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pageViews.get(position);
        if (view.getParent() == null) container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
