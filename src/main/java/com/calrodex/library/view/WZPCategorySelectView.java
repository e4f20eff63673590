/*
 * Shows a horizontally scrolling row of tabs kept in step with a ViewPager. setViewPager builds
 * one inflated tab per adapter page, titled by the TabContentListener. New tabs read the text size
 * and normal colour as they are created, so these must be set before binding. Tapping a tab or
 * calling setCurrentItem moves the pager, notifies the listener and recolours every tab. A posted
 * runnable then scrolls the chosen tab toward the centre.
 */
package com.calrodex.library.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrodex.library.LibraryResources;

/**
 * <p>
 * * @desc 顶部滑动切换Table选择器
 * * <p>
 * *
 */

public class WZPCategorySelectView extends HorizontalScrollView {

    private ViewPager mViewPager;
    private LinearLayout tabContainer;
    private TabContentListener contentListener;
    //上下文
    private Context mContext;
    /**
     * The colours are resource ids resolved through ContextCompat.getColor, not colour values;
     * textSize goes to TextView.setTextSize, which takes scaled pixels.
     */
    private int textSize, selectedColor, normalColor, indicatorColor;

    /**
     * The pending scroll, kept so that a newer selection can cancel it before it runs.
     */
    private Runnable scrollRunnable;
    //设置内容的监听
    public interface TabContentListener {
        void onTabSelected(int position);//选中
        String getTabTitle(int position);//标题
    }

    public WZPCategorySelectView(Context context) {
        super(context);
        init(context);
    }

    public WZPCategorySelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WZPCategorySelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        setHorizontalScrollBarEnabled(false);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        // The container fills the scroll view and has 20 pixels of padding at each end.
        tabContainer.setPadding(20, 0, 20, 0);
        addView(tabContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Binds to the first page.
     */
    public void setViewPager(ViewPager viewPager) {
        setViewPager(viewPager, 0);
    }

    /**
     * 设置文字的size
     *
     * @param size
     */
    public void setText(int size) {
        this.textSize = size;
    }

    /**
     * 设置tab点击的字体颜色
     *
     * @param select
     * @param normal
     */
    public void setSelectViewColor(int select, int normal,int indicate) {
        this.selectedColor = select;
        this.normalColor = normal;
        this.indicatorColor=indicate;
    }

    /**
     * Binding the same pager again does nothing; a pager without an adapter throws before any
     * field changes.
     */
    public void setViewPager(ViewPager viewPager, int position) {
        if (mViewPager == viewPager) {
            return;
        }
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        mViewPager = viewPager;
        notifyDataSetChanged();
        setCurrentItem(position);
    }

    private void notifyDataSetChanged() {
        // Without a TabContentListener no tabs are built, because titles come from it; a later
        // setViewPager with the same pager returns early and will not build them.
        if (contentListener == null) return;
        tabContainer.removeAllViews();
        int count = mViewPager.getAdapter().getCount();
        tabContainer.removeAllViews();
        // One tab per page; tab i is tagged with i so a click maps back to page i.
        for (int i = 0; i < count; i++) {
            addTab(i, contentListener.getTabTitle(i));
        }
        requestLayout();
    }


    /**
     * 点击事件的监听
     */
    private final OnClickListener onTabClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag set in addTab is an Integer, unboxed here to the page index.
            int position = (int) v.getTag();
            setCurrentItem(position);
        }
    };

    private void addTab(int position, CharSequence text) {
        // Inflated with tabContainer as parent for its layout params but not attached, so it is
        // added explicitly below.
        View tabView = LayoutInflater.from(mContext).inflate(LibraryResources.LayoutRes.layout_top_select, tabContainer, false);
        TextView title = (TextView) tabView.findViewById(LibraryResources.IdRes.content);
        tabView.setFocusable(true);
        tabView.setTag(position);
        tabView.setOnClickListener(onTabClickListener);
        title.setText(text);
        title.setTextSize(textSize);
        // New tabs start in the normal colour; setCurrentItem later recolours the selected one.
        title.setTextColor(ContextCompat.getColor(mContext,normalColor));
        tabContainer.addView(tabView);
    }

    /**
     * Throws if no pager is bound. A position with no matching tab leaves every tab styled as
     * unselected.
     */
    public void setCurrentItem(int position) {
        if (mViewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        mViewPager.setCurrentItem(position);
        if (contentListener != null) {
            contentListener.onTabSelected(position);
        }
        for (int i = 0, count = tabContainer.getChildCount(); i < count; i++) {
            View view = tabContainer.getChildAt(i);
            final boolean isSelect = i == position;
            view.setSelected(isSelect);
            TextView title = (TextView) view.findViewById(LibraryResources.IdRes.content);
            View indicate = view.findViewById(LibraryResources.IdRes.view);
            // The selected tab uses selectedColor for text and indicator. The others get
            // normalColor text, an indicatorColor indicator and a cleared background.
            if (isSelect) {
                title.setTextColor(ContextCompat.getColor(mContext,selectedColor));
                indicate.setBackgroundColor(ContextCompat.getColor(mContext,selectedColor));
                scrollToTab(position);
            } else {
                title.setTextColor(ContextCompat.getColor(mContext,normalColor));
                indicate.setBackgroundColor(ContextCompat.getColor(mContext,indicatorColor));
                view.setBackgroundColor(0);
            }
        }
    }

    private void scrollToTab(int position) {
        // Only the view is fetched now; its position and size are read when the posted runnable
        // runs, so a layout requested in the same pass can finish first.
        final View tab = tabContainer.getChildAt(position);
        if (scrollRunnable != null) {
            removeCallbacks(scrollRunnable);
        }
        scrollRunnable = new Runnable() {
            @Override
            public void run() {
                // Example: a tab at left 400 and width 100 in a 300-wide view gives offset 400 -
                // 100 = 300, which centres the tab; smoothScrollTo limits the value to the
                // scrollable range.
                int offset = tab.getLeft() - (getWidth() - tab.getWidth()) / 2;
                smoothScrollTo(offset, 0);
                // Cleared so the next scrollToTab has nothing to cancel.
                scrollRunnable = null;
            }
        };
        post(scrollRunnable);
    }

    /**
     * Must be set before setViewPager, since notifyDataSetChanged returns early without it.
     */
    public void setTabContentListener(TabContentListener contentListener) {
        this.contentListener = contentListener;
    }

}
