package com.torvotra.gwt3.common.swipeMenu;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;
import com.dalderio.sweepmenulibrary.lister.SwipeMenuItemClickListener;
import com.dalderio.sweepmenulibrary.swep.SwipeMenuBridge;
import com.dalderio.sweepmenulibrary.swep.SwipeMenuCreator;
import com.dalderio.sweepmenulibrary.swep.SwipeMenuLayout;
import com.dalderio.sweepmenulibrary.touch.DefaultItemTouchHelper;
import com.dalderio.sweepmenulibrary.touch.OnItemMoveListener;
import com.dalderio.sweepmenulibrary.touch.OnItemMovementListener;
import com.dalderio.sweepmenulibrary.touch.OnItemStateChangedListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with header and footer support whose items can hold a SwipeMenuLayout. At most one
 * menu is tracked at a time, through mOldSwipedLayout and mOldTouchedPosition.
 */
public class WZPSwipMenuRecyclerView extends WZPWrapRecyclerView {

    /** LEFT DIRECTION. */
    public static final int LEFT_DIRECTION = 1;
    /** RIGHT DIRECTION. */
    public static final int RIGHT_DIRECTION = -1;
    /** The position of invalid. */
    private static final int INVALID_POSITION = -1;
    /** Scale touch slop. */
    protected int mScaleTouchSlop;
    /** Last touch position, press down position. */
    protected int mOldTouchedPosition = INVALID_POSITION;
    /** Current menu is hold up. */
    protected SwipeMenuLayout mOldSwipedLayout;
    /**
     * Coordinates of the last ACTION_DOWN, used to measure how far the finger has moved while
     * intercepting.
     */
    private int mDownX;
    private int mDownY;
    private SwipeMenuCreator mSwipeMenuCreator;
    private SwipeMenuItemClickListener mSwipeMenuItemClickListener;
    private SwipeMenuAdapter mAdapter;

    /**
     * When true, onInterceptTouchEvent returns the superclass decision untouched and skips all
     * menu handling below.
     */
    private boolean allowSwipeDelete = false;
    private DefaultItemTouchHelper mDefaultItemTouchHelper;

    public WZPSwipMenuRecyclerView(Context context) {
        this(context, null);
    }

    public WZPSwipMenuRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WZPSwipMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(getContext());
        mScaleTouchSlop = viewConfiguration.getScaledTouchSlop();
    }


    /**
     * The helper is created lazily and attached once. Every drag or swipe setter and getter goes
     * through here, so even a getter creates it.
     */
    private void initializeItemTouchHelper() {
        if (mDefaultItemTouchHelper == null) {
            mDefaultItemTouchHelper = new DefaultItemTouchHelper();
            mDefaultItemTouchHelper.attachToRecyclerView(this);
        }
    }

    /**
     * Set the listener for moving items.
     *
     * @param onItemMoveListener listener.
     */
    public void setOnItemMoveListener(OnItemMoveListener onItemMoveListener) {
        initializeItemTouchHelper();
        mDefaultItemTouchHelper.setOnItemMoveListener(onItemMoveListener);
    }

    /**
     * If you need monitoring when item is moving, you can set up a listener.
     *
     * @param onItemMovementListener listener.
     */
    public void setOnItemMovementListener(OnItemMovementListener onItemMovementListener) {
        initializeItemTouchHelper();
        mDefaultItemTouchHelper.setOnItemMovementListener(onItemMovementListener);
    }

    /**
     * If you need monitoring when item is swiping, you can set up a listener.
     *
     * @param onItemStateChangedListener listener.
     */
    public void setOnItemStateChangedListener(OnItemStateChangedListener onItemStateChangedListener) {
        initializeItemTouchHelper();
        mDefaultItemTouchHelper.setOnItemStateChangedListener(onItemStateChangedListener);
    }

    /**
     * You can manually set the item can be long press drag.
     *
     * @param longPressDragEnabled can be pressed drag when it is true.
     */
    public void setLongPressDragEnabled(boolean longPressDragEnabled) {
        initializeItemTouchHelper();
        mDefaultItemTouchHelper.setLongPressDragEnabled(longPressDragEnabled);
    }

    /**
     * With determine whether long press item drag.
     *
     * @return it return {true} if long press drag enabled.
     */
    public boolean isLongPressDragEnabled() {
        initializeItemTouchHelper();
        return mDefaultItemTouchHelper.isLongPressDragEnabled();
    }

    /**
     * You can manually set whether the item can be swiped to delete.
     *
     * @param itemViewSwipeEnabled can be swiped to delete when it is true.
     */
    public void setItemViewSwipeEnabled(boolean itemViewSwipeEnabled) {
        initializeItemTouchHelper();
        // This is the only place allowSwipeDelete changes.
        this.allowSwipeDelete = itemViewSwipeEnabled;
        mDefaultItemTouchHelper.setItemViewSwipeEnabled(itemViewSwipeEnabled);
    }

    /**
     * With determine whether item swiping.
     *
     * @return it return {true} if swipe delete enabled.
     */
    public boolean isItemViewSwipeEnabled() {
        initializeItemTouchHelper();
        return mDefaultItemTouchHelper.isItemViewSwipeEnabled();
    }

    /**
     * Start a drag for the given ViewHolder.
     *
     * @param viewHolder ViewHolder.
     */
    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        initializeItemTouchHelper();
        mDefaultItemTouchHelper.startDrag(viewHolder);
    }

    /**
     * Start swipe for the given ViewHolder.
     *
     * @param viewHolder ViewHolder.
     */
    public void startSwipe(RecyclerView.ViewHolder viewHolder) {
        initializeItemTouchHelper();
        mDefaultItemTouchHelper.startSwipe(viewHolder);
    }

    /**
     * Check if there is an adapter.
     * @param message Exception error message.
     */
    private void checkAdapterExist(String message) {
        if (mAdapter != null) throw new IllegalStateException(message);
    }

    /**
     * Set menu creator.
     *
     * @param menuCreator {@link SwipeMenuCreator}.
     */
    public void setSwipeMenuCreator(SwipeMenuCreator menuCreator) {
        // A null creator is ignored rather than clearing the current one.
        if (menuCreator == null)
            return;
        checkAdapterExist("Cannot set menu creator, setAdapter has already been called.");
        this.mSwipeMenuCreator = menuCreator;
    }

    /**
     * Set menu item click listener.
     *
     * @param menuItemClickListener {@link SwipeMenuItemClickListener}.
     * @see #setSwipeMenuCreator(SwipeMenuCreator)
     */
    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener menuItemClickListener) {
        if (menuItemClickListener == null)
            return;
        checkAdapterExist("Cannot set menu item click listener, setAdapter has already been called.");
        // The listener is wrapped so that callers receive positions without the header offset.
        this.mSwipeMenuItemClickListener = new HeaderOffsetClickListener(this, menuItemClickListener);
    }

    /**
     * A {@link SwipeMenuAdapter} is kept and given the menu creator and click listener set above.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter instanceof SwipeMenuAdapter) {
            mAdapter = (SwipeMenuAdapter) adapter;
            if (mSwipeMenuCreator != null)
                mAdapter.setSwipeMenuCreator(mSwipeMenuCreator);
            if (mSwipeMenuItemClickListener != null)
                mAdapter.setSwipeMenuItemClickListener(mSwipeMenuItemClickListener);
        }
        super.setAdapter(adapter);
    }

    /**
     * Get the number of head view.
     * @return the Number of head view.
     */
    public int getHeaderItemCount() {
        // getHeadView() is taken as the header count, and it offsets every adapter position used
        // in this class.
        return getHeadView();
    }

    /**
     * Smooth open left menu.
     *
     * @param position item position.
     */
    public void smoothOpenLeftMenu(int position) {
        // The default duration is 200.
        smoothOpenMenu(position, LEFT_DIRECTION, 200);
    }

    /**
     * Smooth open left menu.
     *
     * @param position item position.
     * @param duration animation time.
     */
    public void smoothOpenLeftMenu(int position, int duration) {
        smoothOpenMenu(position, LEFT_DIRECTION, duration);
    }

    /**
     * Smooth open right menu.
     *
     * @param position item position.
     */
    public void smoothOpenRightMenu(int position) {
        smoothOpenMenu(position, RIGHT_DIRECTION, 200);
    }

    /**
     * Smooth open right menu.
     *
     * @param position item position.
     * @param duration animation time.
     */
    public void smoothOpenRightMenu(int position, int duration) {
        smoothOpenMenu(position, RIGHT_DIRECTION, duration);
    }

    /**
     * Automatic open menu.
     *
     * @param position  item position.
     * @param direction {@link #LEFT_DIRECTION} or {@link #RIGHT_DIRECTION}.
     * @param duration  animation time.
     */
    public void smoothOpenMenu(int position, int direction, int duration) {
        if (mOldSwipedLayout != null && mOldSwipedLayout.isMenuOpen()) {
            mOldSwipedLayout.smoothCloseMenu();
        }

        // Callers pass a data position, and the headers shift it. For example, position 2 with 1
        // header looks up adapter position 3, and that shifted value is what mOldTouchedPosition
        // stores.
        position += getHeaderItemCount();

        RecyclerView.ViewHolder viewHolder = findViewHolderForAdapterPosition(position);
        // Returns quietly when the item is not laid out. Any menu that was open has already been
        // closed.
        if (viewHolder == null) return;

        View menuView = viewHolder.itemView;
        menuView = getSwipeMenuView(menuView);
        if (menuView instanceof SwipeMenuLayout) {
            mOldSwipedLayout = (SwipeMenuLayout) menuView;
            // A direction other than LEFT_DIRECTION or RIGHT_DIRECTION still records
            // mOldSwipedLayout but opens nothing.
            if (direction == RIGHT_DIRECTION) {
                mOldTouchedPosition = position;
                mOldSwipedLayout.smoothOpenRightMenu(duration);
            } else if (direction == LEFT_DIRECTION) {
                mOldTouchedPosition = position;
                mOldSwipedLayout.smoothOpenLeftMenu(duration);
            }
        }
    }

    /**
     * Close Menu.
     */
    public void smoothCloseMenu() {
        if (mOldSwipedLayout != null && mOldSwipedLayout.isMenuOpen()) {
            mOldSwipedLayout.smoothCloseMenu();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean isIntercept = super.onInterceptTouchEvent(ev);
        if (allowSwipeDelete) {
            return isIntercept;
        }
        // A gesture with more than one pointer is always intercepted, so the list handles it
        // instead of the items.
        if (ev.getPointerCount() > 1) {
            return true;
        }
        int action = ev.getAction();
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                mDownX = x;
                mDownY = y;
                int position = getChildAdapterPosition(findChildViewUnder(x, y));
                // don't open two at the same time.
                if (position != mOldTouchedPosition
                        && mOldSwipedLayout != null && mOldSwipedLayout.isMenuOpen()) {
                    mOldSwipedLayout.smoothCloseMenu();
                    isIntercept = true;
                } else {
                    isIntercept = false;
                }
                // After intercepting, the closed menu is forgotten. Otherwise the touched item's
                // SwipeMenuLayout becomes the tracked one.
                if (isIntercept) {
                    mOldSwipedLayout = null;
                    mOldTouchedPosition = INVALID_POSITION;
                } else {
                    RecyclerView.ViewHolder vh = findViewHolderForAdapterPosition(position);
                    if (null != vh) {
                        View menuView = getSwipeMenuView(vh.itemView);
                        if (menuView instanceof SwipeMenuLayout) {
                            mOldSwipedLayout = (SwipeMenuLayout) menuView;
                            mOldTouchedPosition = position;
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // handleUnDown can only turn isIntercept off, never on.
                isIntercept = handleUnDown(x, y, isIntercept);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                isIntercept = handleUnDown(x, y, isIntercept);
                if (null == mOldSwipedLayout) {
                    break;
                }
                ViewParent vp = getParent();
                if (null == vp) {
                    break;
                }
                boolean tag = false;
                // dx > 0 means the finger moved left. The parent is blocked from intercepting
                // while this move can open a right menu or close a fully open left one; dx < 0 is
                // the mirror case.
                int dx = mDownX - x;
                if (dx > 0 && (mOldSwipedLayout.hasRightMenu() || mOldSwipedLayout.isLeftCompleteOpen())) {
                    tag = true;
                }
                if (dx < 0 && (mOldSwipedLayout.hasLeftMenu() || mOldSwipedLayout.isRightCompleteOpen())) {
                    tag = true;
                }

                // When tag is false, the parent is allowed to intercept again.
                vp.requestDisallowInterceptTouchEvent(tag);
                break;
            }
        }
        return isIntercept;
    }

    /**
     * 处理判断是否进行手势交替
     */
    private boolean handleUnDown(int x, int y, boolean isIntercept) {
        // Interception stops when the horizontal move passes the slop and is larger than the
        // vertical move, or when both stay within the slop. For example, with slop 8, dx 20 and dy
        // 5 give false. A vertical move past the slop keeps the value passed in.
        int dx = mDownX - x;
        int dy = mDownY - y;
        if (Math.abs(dx) > mScaleTouchSlop && Math.abs(dx) > Math.abs(dy)) {
            isIntercept = false;
        }else if (Math.abs(dy) < mScaleTouchSlop && Math.abs(dx) < mScaleTouchSlop) {
            isIntercept = false;
        }
        return isIntercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Any move handled by the list itself, such as scrolling, closes the open menu.
                if (null != mOldSwipedLayout && mOldSwipedLayout.isMenuOpen()) {
                    mOldSwipedLayout.smoothCloseMenu();
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Direction {
    }

    /**
     * Query for a SwipeMenuView,If SwipeMenuLayout exists, return,Otherwise, traverse the subview,
     * if SwipeMenuLayout exists, return
     *
     * @param children .
     * @return If the component contains a SwipeMenuView, returns its 'SwipeMenuLayout', otherwise return the ContentView.
     */
    private View getSwipeMenuView(View children) {
        // This is a breadth-first search. When no SwipeMenuLayout is found, the item view itself
        // is returned, so callers must check instanceof.
        if (null == children || (children instanceof SwipeMenuLayout)) {
            return children;
        }
        List<View> queue = new ArrayList<>();
        queue.add(children);
        while (!queue.isEmpty()) {
            View child = queue.remove(0);
            if (!(child instanceof ViewGroup)) {
                continue;
            }
            if (child instanceof SwipeMenuLayout) {
                return child;
            }
            ViewGroup parent = (ViewGroup) child;
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                queue.add(parent.getChildAt(i));
            }
        }
        return children;
    }

    private static class HeaderOffsetClickListener implements SwipeMenuItemClickListener {
        private SwipeMenuItemClickListener mCallback;
        private WZPSwipMenuRecyclerView owner;

        public HeaderOffsetClickListener(WZPSwipMenuRecyclerView owner, SwipeMenuItemClickListener callback) {
            this.owner = owner;
            this.mCallback = callback;
        }

        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // Clicks on header rows, which give a negative position after the shift, are dropped.
            // For example, adapter position 3 with 1 header is reported as 2, written back into
            // mAdapterPosition.
            int position = menuBridge.getAdapterPosition() - owner.getHeaderItemCount();
            if (position >= 0) {
                menuBridge.mAdapterPosition = position;
                mCallback.onItemClick(menuBridge);
            }
        }
    }

}
