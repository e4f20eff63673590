/*
 * A vertical container that lets the user drag its content down to reveal a refresh header or up
 * to reveal a load-more footer. Dragging changes a single offset, and onLayout places the content
 * at that offset with the header directly above it and the footer directly below. Releasing past
 * the full header or footer height starts refreshing or loading more and notifies the listener.
 * Callers end either with setRefreshing(false) or setLoadingMore(false), which slides back after a
 * delay. Header and footer must implement the interfaces the code casts them to.
 */
package com.calrodex.library.refresh.recyclerviewRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.calrodex.library.LibraryResources;

/**
 * 下拉刷新、上拉加载布局：子 view 为头部 swipe_refresh_header、内容 swipe_target、底部 swipe_load_more_footer
 */
public class SwipeToLoadLayout extends ViewGroup {

    /**
     * Only one of refreshing or loading more is active at a time, and while either is, new drags
     * are not intercepted.
     */
    private static final int STATUS_DEFAULT = 0;
    private static final int STATUS_REFRESHING = 1;
    private static final int STATUS_LOADING_MORE = 2;
    /**
     * 手指移动距离与内容移动距离之比
     */
    private static final float DRAG_RATIO = 0.5f;
    /**
     * Delay in ms before the header slides back after a refresh completes; also the default for
     * the footer.
     */
    private static final int REFRESH_COMPLETE_DELAY = 300;

    private View headerView;
    private View targetView;
    private View footerView;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled = true;
    private int loadMoreCompleteDuration = REFRESH_COMPLETE_DELAY;
    private int status = STATUS_DEFAULT;
    /**
     * 内容的纵向偏移：正数为下拉，负数为上拉
     */
    private int offset;
    /**
     * Minimum distance in px before a move counts as a drag.
     */
    private final int touchSlop;
    /**
     * downY is the press point, used for the slop check; lastY is where the previous move was
     * applied, so each move adds only its own delta.
     */
    private float downY;
    private float lastY;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are found by id after inflation, so they must be declared in XML; any of them
        // may be missing, and the null checks below skip it.
        headerView = findViewById(LibraryResources.Id.swipe_refresh_header);
        targetView = findViewById(LibraryResources.Id.swipe_target);
        footerView = findViewById(LibraryResources.Id.swipe_load_more_footer);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Content gets exactly the inner size; header and footer get the inner width and their own
        // preferred height, which sets the drag distance needed to trigger.
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        if (targetView != null) {
            targetView.measure(width, MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
        for (View child : new View[]{headerView, footerView}) {
            if (child != null) {
                child.measure(width, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        // E.g. offset 120 with no padding puts the content top at 120 and a 100 px header at
        // 20..120.
        int top = getPaddingTop() + offset;
        int right = left + getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int bottom = getMeasuredHeight() - getPaddingBottom() + offset;
        if (targetView != null) {
            targetView.layout(left, top, right, bottom);
        }
        if (headerView != null) {
            headerView.layout(left, top - headerView.getMeasuredHeight(), right, top);
        }
        if (footerView != null) {
            footerView.layout(left, bottom, right, bottom + footerView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // While refreshing or loading more, or within the touch slop, moves stay with the
                // child.
                if (status != STATUS_DEFAULT || Math.abs(dy) < touchSlop) {
                    return false;
                }
                // lastY jumps to this point so the slop distance is not added to the offset.
                lastY = ev.getY();
                // Intercept only if the content is already at its edge in the drag's direction.
                return dy > 0 ? canPullDown() : canPullUp();
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claims the stream so later moves arrive here when no child takes the press.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Half of the finger's movement is applied; e.g. 40 px down from offset 0 gives
                // next 20.
                int next = offset + (int) ((ev.getY() - lastY) * DRAG_RATIO);
                lastY = ev.getY();
                // next must keep the sign of offset, so one gesture cannot cross from header to
                // footer; a move that would cross is dropped and offset stays put.
                if (offset >= 0 && next >= 0 && canPullDown()) {
                    moveTo(next);
                    ((LoadingStatusListener) headerView).onMove(offset, false, false);
                } else if (offset <= 0 && next <= 0 && canPullUp()) {
                    moveTo(next);
                    ((LoadingStatusListener) footerView).onMove(offset, false, false);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private boolean canPullDown() {
        // canScrollVertically(-1) being false means the content is at its top.
        return headerView != null && targetView != null && !targetView.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return loadMoreEnabled && footerView != null && targetView != null && !targetView.canScrollVertically(1);
    }

    private void release() {
        if (offset > 0) {
            ((LoadingStatusListener) headerView).onRelease();
            // A drag of at least the header's full height starts refreshing, otherwise the header
            // slides back; e.g. with header 100, offset 120 refreshes and offset 80 resets.
            if (offset >= headerView.getMeasuredHeight()) {
                setRefreshing(true);
            } else {
                reset(headerView);
            }
        } else if (offset < 0) {
            ((LoadingStatusListener) footerView).onRelease();
            // Same rule, using the size of the negative offset against the footer height.
            if (-offset >= footerView.getMeasuredHeight()) {
                setLoadingMore(true);
            } else {
                reset(footerView);
            }
        }
    }

    private void moveTo(int y) {
        offset = y;
        requestLayout();
    }

    private void reset(View child) {
        status = STATUS_DEFAULT;
        moveTo(0);
        if (child != null) {
            ((LoadingStatusListener) child).onReset();
        }
    }

    public void setRefreshing(boolean refreshing) {
        if (headerView == null) {
            return;
        }
        if (refreshing) {
            if (status == STATUS_REFRESHING) {
                return;
            }
            // Offset 0 means no drag preceded this call, so the header gets an extra onMove with
            // the third flag true before onRefresh.
            boolean automatic = offset == 0;
            status = STATUS_REFRESHING;
            // Snaps to exactly the header height, however far the drag went.
            moveTo(headerView.getMeasuredHeight());
            if (automatic) {
                ((LoadingStatusListener) headerView).onMove(offset, false, true);
            }
            ((RefreshHeader) headerView).onRefresh();
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        } else if (status == STATUS_REFRESHING) {
            ((LoadingStatusListener) headerView).onComplete();
            // done: a refresh asked for while the header is still showing its result starts anew
            status = STATUS_DEFAULT;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (status == STATUS_DEFAULT) {
                        reset(headerView);
                    }
                }
            }, REFRESH_COMPLETE_DELAY);
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        if (footerView == null) {
            return;
        }
        if (loadingMore) {
            if (status == STATUS_LOADING_MORE || !loadMoreEnabled) {
                return;
            }
            status = STATUS_LOADING_MORE;
            moveTo(-footerView.getMeasuredHeight());
            ((LoadMoreFooter) footerView).onLoadMore();
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        } else if (status == STATUS_LOADING_MORE) {
            ((LoadingStatusListener) footerView).onComplete();
            status = STATUS_DEFAULT;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If a refresh or load began during the delay, status is no longer default and
                    // the footer stays in place.
                    if (status == STATUS_DEFAULT) {
                        reset(footerView);
                    }
                }
            }, loadMoreCompleteDuration);
        }
    }

    /**
     * Disabling blocks new up-drags and new starts but does not end a load already running.
     */
    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * Delay in ms before the footer slides back after loading completes.
     */
    public void setLoadMoreCompleteToDefaultScrollingDuration(int duration) {
        loadMoreCompleteDuration = duration;
    }
}
