/*
 * A FrameLayout that takes the load-more hook and every loading status hook, all with empty
 * bodies, so an instance reacts to none of them unless a subclass overrides them.
 */
package com.calrodex.library.refresh.recyclerviewRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeLoadMoreFooterLayout extends FrameLayout implements LoadMoreFooter, LoadingStatusListener {

    /**
     * The shorter constructors chain down to the three-argument one with null attributes and a
     * zero default style.
     */
    public SwipeLoadMoreFooterLayout(Context context) {
        this(context, null);
    }

    public SwipeLoadMoreFooterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLoadMoreFooterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override public void onLoadMore() {
    }

    @Override public void onPrepare() {
    }

    @Override public void onMove(int y, boolean isComplete, boolean automatic) {
    }

    @Override public void onRelease() {
    }

    @Override public void onComplete() {
    }

    @Override public void onReset() {
    }
}
