/*
 * A ViewPager that sizes itself to the page on screen instead of the tallest or the given height.
 * Pages register their root views by position. resetHeight records the current position and, if
 * that position has a view, restores WRAP_CONTENT and requests layout. onMeasure then measures
 * that view with unbounded height and gives ViewPager its height as an exact spec. If no view is
 * registered for the current position, the incoming spec is used unchanged.
 */
package com.torvotra.gwt3.message.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * 高度随当前页内容变化的ViewPager：各页通过setObjectForPosition登记自己的根布局，
 * 切换页面后调用resetHeight重新测量。
 */
public class WrapContentHeightViewPager extends ViewPager {

    /**
     * Keyed by page position; a second put for the same position replaces the earlier view.
     */
    private final SparseArray<View> pageViews = new SparseArray<>();
    /**
     * Starts at 0, so page 0's view drives measuring until resetHeight is called.
     */
    private int current;

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectForPosition(View view, int position) {
        pageViews.put(position, view);
    }

    public void resetHeight(int position) {
        // Stored even when nothing is registered for that position, so onMeasure then falls back
        // to the parent's spec.
        current = position;
        if (pageViews.get(position) != null) {
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params != null) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                setLayoutParams(params);
            }
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View page = pageViews.get(current);
        if (page != null) {
            // UNSPECIFIED with size 0 lets the page report its natural height; a page whose
            // content is 640 px tall measures 640 whatever the pager's bounds.
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(page.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
