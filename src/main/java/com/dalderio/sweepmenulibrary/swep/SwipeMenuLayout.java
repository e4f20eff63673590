/*
 * Hosts one list row: child 0 is the content, laid out across the full width, and up to two menu
 * strips sit just outside it, the left one at negative x and the right one past the width. A menu
 * is revealed by scrolling the whole layout: a negative scrollX shows the left menu and a positive
 * one shows the right. onInterceptTouchEvent takes over a gesture once it becomes a horizontal
 * drag, or when an open row's content is tapped. onTouchEvent then follows the finger and, on
 * release, settles through the Scroller, whose frames computeScroll applies. setMenus must run
 * after the content child is added, since onLayout treats child 0 as the content.
 */
package com.dalderio.sweepmenulibrary.swep;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.dalderio.sweepmenulibrary.lister.SwipeMenuItemClickListener;

import java.util.List;

/**
 * A row whose first child is the content; the left menu lies left of it and the right menu right of
 * it, and a horizontal drag scrolls one of them into view.
 */
public class SwipeMenuLayout extends FrameLayout {
    /**
     * Direction values handed to SwipeMenu and reported back with each click; the scroll math in
     * this class does not use them.
     */
    public static final int LEFT_DIRECTION = 1;
    public static final int RIGHT_DIRECTION = -1;
    private static final int DEFAULT_DURATION = 200;

    private final Scroller scroller;
    private final int touchSlop;
    private LinearLayout leftMenuView;
    private LinearLayout rightMenuView;
    /**
     * downX and downY mark where the current gesture started, for the slop test; lastX is the
     * previous event's x, so each move scrolls only by its own delta.
     */
    private int downX;
    private int downY;
    private int lastX;
    /**
     * Set once a gesture passes the slop test, and cleared on every down, up or cancel.
     */
    private boolean dragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Closes the row and shows these menus; an item click reports the holder's adapter position at
     * click time.
     */
    public void setMenus(SwipeMenu left, SwipeMenu right, SwipeMenuItemClickListener listener,
                         RecyclerView.ViewHolder holder) {
        // A recycled row may still be open or mid-animation; stopping the Scroller and resetting
        // to 0 keeps the new item from showing the old offset.
        scroller.abortAnimation();
        scrollTo(0, 0);
        leftMenuView = replaceMenu(leftMenuView, left, listener, holder);
        rightMenuView = replaceMenu(rightMenuView, right, listener, holder);
    }

    private LinearLayout replaceMenu(LinearLayout old, final SwipeMenu menu,
                                     final SwipeMenuItemClickListener listener, final RecyclerView.ViewHolder holder) {
        if (old != null) removeView(old);
        List<SwipeMenuItem> items = menu.getMenuItems();
        // An empty menu yields null, so hasLeftMenu or hasRightMenu returns false and that side's
        // width is 0, which keeps a drag from revealing it.
        if (items.isEmpty()) return null;
        LinearLayout menuView = new LinearLayout(getContext());
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            View itemView = items.get(i).createView();
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // getAdapterPosition is read at click time, so the reported position
                        // follows later inserts and removals.
                        listener.onItemClick(new SwipeMenuBridge(SwipeMenuLayout.this, menu.getDirection(), index,
                                holder.getAdapterPosition()));
                    }
                }
            });
            menuView.addView(itemView);
        }
        // With WRAP_CONTENT the measured width is the items' total width, which is also how far
        // that side can scroll.
        addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return menuView;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        View content = getChildAt(0);
        // The content keeps its own measured height, while the menus are stretched to the layout's
        // full height.
        content.layout(0, 0, width, content.getMeasuredHeight());
        if (leftMenuView != null) leftMenuView.layout(-leftWidth(), 0, 0, height);
        if (rightMenuView != null) rightMenuView.layout(width, 0, width + rightWidth(), height);
    }

    private int leftWidth() {
        return leftMenuView == null ? 0 : leftMenuView.getMeasuredWidth();
    }

    private int rightWidth() {
        return rightMenuView == null ? 0 : rightMenuView.getMeasuredWidth();
    }

    public boolean hasLeftMenu() {
        return leftMenuView != null;
    }

    public boolean hasRightMenu() {
        return rightMenuView != null;
    }

    public boolean isMenuOpen() {
        return getScrollX() != 0;
    }

    public boolean isLeftCompleteOpen() {
        return hasLeftMenu() && getScrollX() <= -leftWidth();
    }

    public boolean isRightCompleteOpen() {
        return hasRightMenu() && getScrollX() >= rightWidth();
    }

    public void smoothOpenLeftMenu(int duration) {
        smoothScrollTo(-leftWidth(), duration);
    }

    public void smoothOpenRightMenu(int duration) {
        smoothScrollTo(rightWidth(), duration);
    }

    public void smoothCloseMenu() {
        smoothScrollTo(0, DEFAULT_DURATION);
    }

    private void smoothScrollTo(int x, int duration) {
        // The animation runs from the current offset over the remaining distance; invalidate
        // starts the draw passes that call computeScroll.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, duration);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame copies the Scroller's position and asks for another draw until the animation
        // ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }

    private boolean startDrag(int x, int y) {
        int dx = Math.abs(x - downX);
        // A drag starts only when the horizontal distance from the down point exceeds both the
        // slop and the vertical distance, so vertical list scrolls pass through. After that, the
        // parent is told not to intercept for the rest of the gesture.
        if (!dragging && dx > touchSlop && dx > Math.abs(y - downY)) {
            dragging = true;
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getActionMasked()) {
            // On down the state is reset. The gesture is taken only when an open row is touched
            // inside the content's visible span [-scrollX, width - scrollX). For example, with
            // width 400 and the right menu open at scrollX 160, x 100 is taken and x 300 is left
            // to the menu item.
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = y;
                dragging = false;
                // A touch on the content of an open row only closes the menu.
                return isMenuOpen() && x >= -getScrollX() && x < getWidth() - getScrollX();
            case MotionEvent.ACTION_MOVE:
                return startDrag(x, y);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (startDrag(x, y)) {
                    // Moving the finger left lowers x and raises scrollX, which reveals the right
                    // menu. The result is clamped to [-leftWidth, rightWidth], so a 150-px right
                    // menu stops at 150.
                    int target = getScrollX() + lastX - x;
                    scrollTo(Math.max(-leftWidth(), Math.min(rightWidth(), target)), 0);
                }
                // lastX also updates before a drag starts, so the first dragging move scrolls only
                // by that move's delta, not by the whole slop.
                lastX = x;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Read before dragging is reset below; it marks gestures that must not end in a
                // click.
                boolean consumed = dragging || isMenuOpen();
                if (dragging) {
                    int scrollX = getScrollX();
                    // A release settles on whichever side of the half-way mark it is on: with a
                    // 160-px right menu, scrollX 100 exceeds 80 and opens it, while 60 closes it.
                    if (scrollX > rightWidth() / 2) {
                        smoothOpenRightMenu(DEFAULT_DURATION);
                    } else if (scrollX < -leftWidth() / 2) {
                        smoothOpenLeftMenu(DEFAULT_DURATION);
                    } else {
                        smoothCloseMenu();
                    }
                } else if (isMenuOpen()) {
                    smoothCloseMenu();
                }
                dragging = false;
                // No click on the row after a drag or a close.
                if (consumed) ev.setAction(MotionEvent.ACTION_CANCEL);
                break;
        }
        // super still receives the event, possibly turned into a cancel, for press and click
        // handling; returning true keeps the rest of the gesture coming here.
        super.onTouchEvent(ev);
        return true;
    }
}
