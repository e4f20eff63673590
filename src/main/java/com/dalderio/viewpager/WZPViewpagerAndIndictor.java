/*
 * Wraps the multifunctional pager in a layout inflated from indictor_viewpager and adds a row of
 * indicator dots and enter buttons for guide screens. Setup calls are forwarded to the pager. One
 * PageChangeListener, installed by setIndicatorCallback or setIndicatorCount (a later call
 * replaces an earlier one), shows or hides the enter button on the last page and moves the enabled
 * dot. Only the provider built in setGuidePages fills pageData, and setIndicatorCallback takes its
 * size as the page count.
 */
package com.dalderio.viewpager;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class WZPViewpagerAndIndictor extends RelativeLayout{
    private WZPMutifunctionalViewPager viewPager;
    private LinearLayout indicatorLayout;
    /**
     * The last page shown by the dots; it is stored unreduced, so the modulo is applied each time
     * it is read.
     */
    private int currentIndicator;
    /**
     * Holds the drawable ids from setGuidePages; its size is the real page count for the last-page
     * check and for the dot modulo, so it must be non-empty before setIndicatorCallback's listener
     * runs.
     */
    private ArrayList<Object> pageData = new ArrayList<>();
    private ImageView enterButton;
    /**
     * When true, the last page shows no enter button, and entering happens only on a fling past
     * that page.
     */
    private boolean scrollFinished = false;
    private  boolean loopEnabled;
    private int selectorResId = R.drawable.banner_selector;    // 绑定的图像资源
    private boolean hasEnterPart2 = false;      //进入APP部分2
    private Context mContext;

    public WZPViewpagerAndIndictor(Context context) {
        super(context);
        initView(context);
    }

    public WZPViewpagerAndIndictor(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WZPViewpagerAndIndictor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = 21)
    public WZPViewpagerAndIndictor(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        // Attaching the inflated children to this layout lets findViewById find them here; the
        // casts rely on these ids holding these view types.
        LayoutInflater.from(context).inflate(R.layout.indictor_viewpager, this, true);
        viewPager = (WZPMutifunctionalViewPager) findViewById(R.id.viewpager);
        indicatorLayout = (LinearLayout) findViewById(R.id.lin_indictor);
        enterButton = (ImageView) findViewById(R.id.enter);
    }

    /** Guide Part1：最后一页继续左滑时回调进入*/
    public void setGuideScrollFinish(Activity activity) {
        scrollFinished = true;
        viewPager.enableScrollFinish(activity);
        enterButton.setVisibility(GONE);
    }

    /** Guide Part1：设置进入Button背景*/
    public void setGuideEnterBackground(int drawableResId) {
        enterButton.setBackgroundResource(drawableResId);
        enterButton.setVisibility(GONE);
    }

    /** Guide Part2：改用 enter_part_2 作为进入Button*/
    public void setGuideEnterBackground() {
        // Both Part 2 views start hidden; the page listener shows enter_part_2 on the last page.
        findViewById(R.id.part_1).setVisibility(GONE);
        findViewById(R.id.enter_part_2).setVisibility(GONE);
        hasEnterPart2 = true;
    }

    /** GuidePart2：设置图片滚动到最后一页显示的进入App的Button*/
    public void setGuideEnterParams(int bottomMargin) {
        LinearLayout.LayoutParams linlp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        linlp.bottomMargin = bottomMargin;
        enterButton.setLayoutParams(linlp);
    }

    /** Guide Part2：静态指引*/
    public void setGuidePages(int[] drawableId) {
        Log.i("你好", "图片的===》"+drawableId.length);
        viewPager.setGuidePages(new WZPMutifunctionalViewPager.GuideProvider() {
            @Override
            public int getPageCount() {
                // Rebuilds pageData on each count request; the pager calls this before
                // getPageResId, which reads from the list.
                pageData.clear();
                for (int id : drawableId) pageData.add(id);
                return drawableId.length;
            }

            @Override
            public int getPageResId(int position) {
                return (int) pageData.get(position);
            }

            @Override
            public String getPagePath(int position) { return null; }

            @Override
            public void onPageClicked(int position) {
            }
        });
    }

    /** 自动滚动轮播指示器：指示器资源，，宽高，，指示器之间的间距*/
    public void setBannerIndictor(int pageCount, int selectorId, int width, int height, int lineWidth) {
        // Clearing the row first allows repeated calls; pageCount must be at least 1, or
        // getChildAt(0) below finds no child.
        indicatorLayout.removeAllViews();
        if (indicatorLayout.getVisibility() == GONE) indicatorLayout.setVisibility(VISIBLE);
        for (int i = 0; i < pageCount; i++) {
            View point = new View(mContext);
            // Every dot starts disabled, and after the loop only the first is enabled, marking
            // page 0.
            point.setEnabled(false);
            // A selectorId of -1 selects the default banner_selector drawable.
            point.setBackgroundResource(selectorId == -1 ? R.drawable.banner_selector : selectorId);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width,height);
            layoutParams.rightMargin = lineWidth;
            point.setLayoutParams(layoutParams);
            indicatorLayout.addView(point);
        }
        currentIndicator = 0;
        indicatorLayout.getChildAt(0).setEnabled(true);
    }

    /** 隐藏指示器*/
    public void hideIndicator() {
        indicatorLayout.setVisibility(GONE);
    }

    /** 设置指示器底部距离*/
    public void setBannerParams(int bottomMargin) {
        LinearLayout.LayoutParams linlp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        linlp.bottomMargin = bottomMargin;
        indicatorLayout.setLayoutParams(linlp);
    }

    /** 设置指示器回调：都需要注册
     * 1：Guide Part1：点击进入
     * 2：Guide Part2：点击进入
     * 3：Banner 点击事件   */
    public void setIndicatorCallback(final boolean indictorEnable,final EnterClickListener listener) {
        // Replaces any listener set by setIndicatorCount, because the pager keeps only one.
        viewPager.setPageChangeListener(new WZPMutifunctionalViewPager.PageChangeListener() {
            @Override
            public void onPageChanged(int currentPage,boolean isEnd) {
                // currentPage is already a real index, so this matches the last real page in
                // either pager mode.
                if (currentPage == pageData.size() - 1){
                    if (!scrollFinished){
                        if (hasEnterPart2) {
                            findViewById(R.id.enter_part_2).setVisibility(VISIBLE);
                            // A fresh click listener is set each time the last page is reached,
                            // replacing the previous one.
                            findViewById(R.id.enter_part_2).setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (listener != null)
                                        listener.onEnterClick();
                                }
                            });
                        }else{
                            enterButton.setVisibility(VISIBLE);
                            enterButton.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (listener != null)
                                        listener.onEnterClick();
                                }
                            });
                        }
                    }else{
                        // With scroll finish on, reaching the last page does nothing; only a fling
                        // report with isEnd true enters.
                        if (listener != null && isEnd)  listener.onEnterClick();
                    }
                }else if (!scrollFinished){
                    enterButton.setVisibility(GONE);
                    if (hasEnterPart2) findViewById(R.id.enter_part_2).setVisibility(GONE);
                }
                if (indictorEnable){
                    // With three dots and a move from page 2 to page 0, dot 2 is disabled and dot
                    // 0 enabled; the inline assignment is then overwritten by the raw page.
                    indicatorLayout.getChildAt(currentIndicator % pageData.size()).setEnabled(false);
                    indicatorLayout.getChildAt(currentIndicator = currentPage % pageData.size()).setEnabled(true);
                    currentIndicator = currentPage;
                }
            }
        });
    }

    /** 获取viewPager：针对图片样式，文字样式的定义*/
    public WZPMutifunctionalViewPager getBannerViewpager(){
        return viewPager;
    }

    /** 设置指示器数量回调：指示器数量*/
    public void setIndicatorCount(final int indictorCount) {
        // indictorCount must not exceed the number of dots from setBannerIndictor, or getChildAt
        // finds no child.
        viewPager.setPageChangeListener(new WZPMutifunctionalViewPager.PageChangeListener() {
            @Override
            public void onPageChanged(int currentPage, boolean isEnd) {
                indicatorLayout.getChildAt(currentIndicator % indictorCount).setEnabled(false);
                indicatorLayout.getChildAt(currentIndicator = currentPage % indictorCount).setEnabled(true);
                currentIndicator = currentPage;
            }
        });
    }

    /** 开启自动轮播模式：间隔*/
    public void startAutoPlay(long time) {
        viewPager.startAutoPlay(time);
    }

    /** 停止自动轮播模式*/
    public void stopAutoPlay() {
        viewPager.stopAutoPlay();
    }

    public interface EnterClickListener {
        void onEnterClick();
    }

}
