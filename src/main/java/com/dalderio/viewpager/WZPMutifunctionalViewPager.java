/*
 * Shows ImageViews built from a GuideProvider, either as a finite list or as a looping one, and
 * can auto-advance them on a Handler timer and report a left fling past the last page. Each
 * set*Pages call builds the views through createPageViews, installs an adapter, then registers one
 * internal page listener. That listener maps raw adapter slots to real page indexes before calling
 * PageChangeListener. Looping mode adds a copy of the last real page in front and of the first at
 * the end, and jumps silently between copies. currentPage is shared by the page listener, the
 * auto-play task and the fling check.
 */
package com.dalderio.viewpager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class WZPMutifunctionalViewPager extends ViewPager {
    /**
     * Holds the raw adapter slot, padding slots included; onPageSelected, the drag handler and the
     * auto-play task all write it.
     */
    private int currentPage = 0; // 当前页
    /**
     * Number of adapter slots; in looping mode this is the real page count plus two.
     */
    private int pageCount;
    private ArrayList<View> pageViews;
    private int dragStartItem = -1;
    /** 自动滚动的任务 */
    private Runnable autoScrollTask;
    /** 轮播间隔时间(ms) */
    private long interval;
    /**
     * Set when a user drag pauses auto-play, so that the next idle state restarts it; stopAutoPlay
     * clears it.
     */
    private boolean pendingRestart = false;
    /** Handle，用来执行轮播任务 */
    private Handler mHandler;
    /** true:开启了自动轮播模式  false:未开启自动轮播模式 */
    private boolean autoPlayEnabled = false;
    private Context mContext;
    private ImageLoader imageLoader;
    /** 页面切换监听*/
    private PageChangeListener pageChangeListener;
    /** 当前注册在ViewPager上的切换监听，重新设置页面时先移除 */
    private OnPageChangeListener onPageChangeListener;
    private GuideProvider guideProvider;
    /** 标明本viewPager是否允许在最后滚动后继续滚动，以及如何响应 */
    private boolean scrollFinishEnabled = false;
    private GestureDetector gestureDetector;           // 引用的 GestureDetector
    private float flingThreshold; // 触发 Fling 的最小水平滑动距离

    /** 以View的形式呈现出来 */
    public WZPMutifunctionalViewPager(Context context) {
        super(context);
        mContext = context;
    }

    public WZPMutifunctionalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /** 设置切换页面的监听*/
    public void setPageChangeListener(PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    /** 默认有限页面：commenProvider 提供页面数量、图片资源和用户点击回调，图片以资源方式设置*/
    public void setGuidePages(GuideProvider commenProvider) {
        this.guideProvider = commenProvider;
        // Always uses resource ids and finite mode; with a count of zero no views are built and
        // the adapter receives whatever pageViews already holds.
        pageCount = guideProvider.getPageCount();
        if (pageCount > 0) createPageViews(pageCount,true,false);
        setAdapter(new DefaultPagerAdapter(pageViews));
        setupPageChangeListener(false);
    }

    public void setLoadPlateform(ImageLoader i) {   //设置图片加载器
       this.imageLoader = i;
    }

    /** 有限页面：Provider 提供页面数量和用户点击回调；types[0] 为 true 时使用资源图片，否则用图片加载器载入；types[1] 选择适配器*/
    public void setOrginalPages(GuideProvider guideProvider, boolean ... types) {
        // types must hold at least two values, or reading types[1] throws
        // ArrayIndexOutOfBoundsException; for example setOrginalPages(p, false, true) loads paths
        // through the image loader and uses AlternatePagerAdapter.
        this.guideProvider = guideProvider;
        pageCount = guideProvider.getPageCount();
        if (pageCount > 0) createPageViews(pageCount,types[0],false);
        setAdapter(!types[1] ? new DefaultPagerAdapter(pageViews) : new AlternatePagerAdapter(pageViews));
        setupPageChangeListener(false);
    }

    /** 无限页面：Provider 提供页面数量和用户点击回调；types[0] 为 true 时使用资源图片，否则用图片加载器载入；types[1] 选择适配器*/
    public void setUnlimitPages(GuideProvider guideProvider ,boolean...types) {
        this.guideProvider = guideProvider;
        // Two padding slots are added: with three real pages the adapter holds five slots, showing
        // real pages 2, 0, 1, 2, 0.
        pageCount = guideProvider.getPageCount() + 2;
        if (guideProvider.getPageCount() > 0) createPageViews(pageCount,types[0],true);
        setAdapter(!types[1] ? new DefaultPagerAdapter(pageViews) : new AlternatePagerAdapter(pageViews));
        setupPageChangeListener(true);
        // Slot 1 holds the first real page, so the pager opens there and not on the front padding
        // copy.
        setCurrentItem(1);
        currentPage = 1;
    }

    /** 创建控件图片*/
    private void createPageViews(int pageCounts,boolean type,boolean unlimit) {
        // The list is reused and cleared, so a repeated set*Pages call replaces the old views
        // instead of appending to them.
        if (pageViews == null) pageViews = new ArrayList<>();
        pageViews.clear();
        for (int i = 0; i < pageCounts; i++) {
            ImageView imageView = createPageView(i,unlimit);
            // In path mode, a null imageLoader leaves the views without images; call
            // setLoadPlateform before building the pages.
            if (!unlimit){
                if (type) imageView.setBackgroundResource(guideProvider.getPageResId(i));
                else if (imageLoader != null)  imageLoader.loadImage(imageView, guideProvider.getPagePath(i));
            } else{
                if (type){
                    // Padding slot 0 shows the last real page and the final slot shows the first;
                    // any slot i in between shows real page i - 1.
                    if (i == 0){
                        imageView.setBackgroundResource(guideProvider.getPageResId(guideProvider.getPageCount() - 1));
                    }else if (i == pageCounts - 1){
                        imageView.setBackgroundResource(guideProvider.getPageResId(0));
                    }else{
                        imageView.setBackgroundResource(guideProvider.getPageResId(i - 1));
                    }
                } else if (imageLoader != null){
                    if (i == 0){
                        imageLoader.loadImage(imageView, guideProvider.getPagePath(guideProvider.getPageCount() - 1));
                    }else if (i == pageCounts - 1){
                        imageLoader.loadImage(imageView, guideProvider.getPagePath(0));
                    }else{
                        imageLoader.loadImage(imageView, guideProvider.getPagePath(i - 1));
                    }
                }
            }
            pageViews.add(imageView);
        }
    }

    /** 创建某一个图片*/
    private ImageView createPageView(int position, boolean unlimit) {
        ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The listener turns the slot index into a real page index once, when the view is created.
        PageClickListener listener = new PageClickListener(position,unlimit);
        imageView.setOnClickListener(listener);
        return imageView;
    }

    /** 图片点击侦听器 */
    private class PageClickListener implements OnClickListener {
        private  int mPosition;
        public PageClickListener(int position,boolean unlimit) {
            if (unlimit){
                // Uses the same slot-to-real mapping as createPageViews and onPageSelected;
                // pageCount is already set because every set*Pages call assigns it before building
                // the views.
                if (position == 0) mPosition = guideProvider.getPageCount()- 1;
                else if(position == pageCount - 1) mPosition = 0;
                else mPosition = position - 1;
            }else{
                mPosition = position;
            }
        }
        @Override
        public void onClick(View v) {
            guideProvider.onPageClicked(mPosition);
        }
    }

    /** 开启轮播模式 interval:轮播间隔时间(ms). */
    public void startAutoPlay(long interval) {
        // Any pending task must be removed first because mHandler is replaced below; a task left
        // on the old Handler would keep reposting with no way to cancel it.
        stopAutoPlay();
        this.interval = interval;
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, normally the main thread.
        this.autoPlayEnabled = true;
        // 开始轮播
        mHandler = new Handler();
        autoScrollTask = new Runnable() {
            public void run() {
                // Wraps to 0 from the last slot and otherwise steps forward: with pageCount 5,
                // slot 3 goes to 4 and slot 4 goes to 0.
                if (currentPage >= pageCount - 1) {
                    currentPage = 0;
                } else if (currentPage < pageCount) {
                    currentPage++;
                }
                setCurrentItem(currentPage);
                // The task reposts itself, so paging continues until stopAutoPlay removes it or
                // the view is detached.
                mHandler.postDelayed(autoScrollTask, interval);
            }
        };
        mHandler.postDelayed(autoScrollTask, interval);
    }

    /** 停止广告自动轮播 */
    public void stopAutoPlay() {
        autoPlayEnabled = false;
        pendingRestart = false;
        if (mHandler != null) {
            mHandler.removeCallbacks(autoScrollTask);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching only removes the callback and keeps autoPlayEnabled, so reattaching resumes
        // play; removing first keeps the task from being posted twice.
        if (autoPlayEnabled && mHandler != null) {
            mHandler.removeCallbacks(autoScrollTask);
            mHandler.postDelayed(autoScrollTask, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mHandler != null) {
            mHandler.removeCallbacks(autoScrollTask);
        }
        super.onDetachedFromWindow();
    }

    /** 监听页面切换*/
    private void setupPageChangeListener(final boolean unlimited) {
        // Removing the previous listener keeps one internal listener registered across repeated
        // set*Pages calls.
        if (onPageChangeListener != null) removeOnPageChangeListener(onPageChangeListener);
        onPageChangeListener = new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // With five slots, settling on slot 0 jumps without animation to slot 3, and
                // settling on slot 4 jumps to slot 1; each pair shows the same image.
                if (unlimited){
                    if(positionOffset == 0) //在手指松开ViewPager自动滚动时判定是否为头或尾。并作出相应跳转。
                    {
                        if(position == 0) //如果移动到头部，马上跳到最后一个真实页面。
                        {
                            setCurrentItem(pageCount - 2, false);
                        }else if(position == pageCount - 1) //如果移动到尾部，马上跳到第一个真实页面。
                        {
                            setCurrentItem(1, false);
                        }
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // currentPage keeps the raw slot; only the value passed to pageChangeListener is
                // converted, so slot 1 of five reports real page 0.
                currentPage = position;
                if (unlimited){
                    if (position == 0) position = guideProvider.getPageCount()- 1;
                    else if(position == pageCount - 1) position = 0;
                    else position = position - 1;
                }
                // isEnd is false here; only the fling path reports true.
                if (pageChangeListener != null) pageChangeListener.onPageChanged(position, false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Pausing and resuming happen only while auto-play is on.
                if (!autoPlayEnabled) return;

                switch (state) {
                    case SCROLL_STATE_DRAGGING:
                        Log.i("你好", "====ViewPager.SCROLL_STATE_DRAGGING"+pendingRestart);
                        // The pending task is cancelled so the timer cannot move the page under
                        // the finger.
                        if (mHandler != null) mHandler.removeCallbacks(autoScrollTask);
                        dragStartItem = getCurrentItem();
                        pendingRestart = true;
                        // Syncing currentPage with the dragged page lets the restarted task
                        // continue from where the user leaves off.
                        currentPage = dragStartItem;
                        break;
                    case SCROLL_STATE_IDLE:
                        if (pendingRestart) {
                            Log.i("你好", "====ViewPager.SCROLL_STATE_IDLE===>"+pendingRestart);
                            // startAutoPlay waits a full interval again, so the next automatic
                            // move comes one interval after the drag settles; its stopAutoPlay
                            // call also clears pendingRestart.
                            startAutoPlay(interval);
                            pendingRestart = false;
                        }
                        break;
                    default:
                        break;
                }
            }

        };
        this.addOnPageChangeListener(onPageChangeListener);
    }


    /** 开启最后一页继续左滑时的回调*/
    public void enableScrollFinish(Activity activity) {
        Log.i("你好", "====scrollFinish(Activity activity) {");
        // onTouchEvent and dispatchTouchEvent use gestureDetector only after this flag is set.
        scrollFinishEnabled = true;
        // 获取屏幕信息
        DisplayMetrics dm = new DisplayMetrics();
        // The trigger distance is a quarter of the screen width in pixels, so a width of 1080
        // gives 270; the division is done on ints before the result is stored as a float.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 以屏幕宽度的四分之一作为触发距离
        flingThreshold = dm.widthPixels / 4;
        // 创建 GestureDetector
        gestureDetector = new GestureDetector(activity, gestureListener);
    }

    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Positive when the finger moved left: from raw x 900 to 500 gives 400, which meets a
            // 270 threshold.
            int goRight = (int) (e1.getRawX() - e2.getRawX());
            // 当加载到最后一个页面时，如果用户再继续向左滑动（fling）
            // 这时通知页面切换监听（isEnd 为 true）
            if (currentPage == pageCount - 1 && goRight >= flingThreshold) {
                if (pageChangeListener != null) pageChangeListener.onPageChanged(currentPage,true);
                // Returning true marks the fling as consumed, which dispatchTouchEvent uses to
                // cancel the event.
                return true;
            }
            return false;
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scrollFinishEnabled) gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    /** 检测到 fling 时取消本次事件 */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A consumed fling turns the event into ACTION_CANCEL before the ViewPager handles it, so
        // the pager drops the gesture instead of settling on a page.
        if (scrollFinishEnabled && gestureDetector.onTouchEvent(ev)) {
            ev.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * isEnd is true only for a fling past the last page.
     */
    public interface PageChangeListener {
        void onPageChanged(int currentPage,boolean isEnd);
    }
    /**
     * getPageCount runs before the other methods on each set*Pages call; positions passed to the
     * others are real page indexes, never padding slots.
     */
    public interface GuideProvider {
        int getPageCount();
        int getPageResId(int position);
        String getPagePath(int position);
        void onPageClicked(int position);
    }

}
